function [lat, lon] = DirDis2GPS_v3_2(lat0, lon0, dir, dis, a, f)
% DIRDIS2GPS_V3_2  Destination of a start point (lat0, lon0, degrees), a direction dir (degrees
% clockwise from north) and a distance dis (metres), by Vincenty's direct formula on the ellipsoid
% of semi-major axis a (metres) and flattening f, WGS-84 by default. dir and dis may be vectors of
% one length. Inputs given as text are read as numbers. Called with no outputs, it prints
% lat and lon, one destination a line.
if nargin < 5, a = 6378137; end
if nargin < 6, f = 1 / 298.257223563; end
in = {lat0, lon0, dir, dis, a, f};
for i = find(cellfun(@ischar, in))
    in{i} = str2double(in{i});
end
[lat0, lon0, dir, dis, a, f] = in{:};
b = a * (1 - f);
alpha1 = dir * pi / 180;
U1 = atan((1 - f) * tan(lat0 * pi / 180));
sigma1 = atan2(tan(U1), cos(alpha1));
sinAlpha = cos(U1) * sin(alpha1);
cosSqAlpha = 1 - sinAlpha .^ 2;
uSq = cosSqAlpha * (a ^ 2 - b ^ 2) / b ^ 2;
A = 1 + uSq / 16384 .* (4096 + uSq .* (-768 + uSq .* (320 - 175 * uSq)));
B = uSq / 1024 .* (256 + uSq .* (-128 + uSq .* (74 - 47 * uSq)));
sigma = dis ./ (b * A);
sigmaP = Inf;
for iter = 1:200
    if all(abs(sigma - sigmaP) < 1e-12), break; end
    cos2SigmaM = cos(2 * sigma1 + sigma);
    deltaSigma = B .* sin(sigma) .* (cos2SigmaM + B / 4 .* (cos(sigma) .* (2 * cos2SigmaM .^ 2 - 1) ...
        - B / 6 .* cos2SigmaM .* (4 * sin(sigma) .^ 2 - 3) .* (4 * cos2SigmaM .^ 2 - 3)));
    sigmaP = sigma;
    sigma = dis ./ (b * A) + deltaSigma;
end
t = sin(U1) * sin(sigma) - cos(U1) * cos(sigma) .* cos(alpha1);
lat = atan2(sin(U1) * cos(sigma) + cos(U1) * sin(sigma) .* cos(alpha1), ...
            (1 - f) * sqrt(sinAlpha .^ 2 + t .^ 2)) * 180 / pi;
lambda = atan2(sin(sigma) .* sin(alpha1), cos(U1) * cos(sigma) - sin(U1) * sin(sigma) .* cos(alpha1));
C = f / 16 * cosSqAlpha .* (4 + f * (4 - 3 * cosSqAlpha));
L = lambda - (1 - C) * f .* sinAlpha .* (sigma + C .* sin(sigma) .* (cos2SigmaM + C .* cos(sigma) ...
    .* (2 * cos2SigmaM .^ 2 - 1)));
lon = lon0 + L * 180 / pi;
if nargout == 0
    fprintf('%.9f %.9f\n', [lat(:) lon(:)]');
end
