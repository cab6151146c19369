function xy = GPS_map_v3_11(lat, lon, lat0, lon0)
% GPS_MAP_V3_11  GPS points (lat, lon, degrees) to local map coordinates in metres, a row [x y] a
% point, x east and y north of the origin (lat0, lon0), by the equirectangular projection on the
% sphere of radius 6371000 m.
R = 6371000;
x = R * (lon(:) - lon0) * pi / 180 * cos(lat0 * pi / 180);
y = R * (lat(:) - lat0) * pi / 180;
xy = [x y];
