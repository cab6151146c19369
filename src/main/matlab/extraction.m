function m = extraction(data)
% EXTRACTION  Records of parsed JSON, a cell array of structs or a struct array, to a numeric
% matrix: a row a record, a column a field, in field order.
if iscell(data), data = [data{:}]; end
m = cellfun(@double, struct2cell(data(:))).';
