function y = fun_filter(x)
% FUN_FILTER  Centred three-point moving average along a vector, or down each column of a matrix;
% the first and last samples average the two that they have.
s = size(x);
if isvector(x), x = x(:); end
k = ones(3, 1);
y = reshape(conv2(x, k, 'same') ./ conv2(ones(size(x)), k, 'same'), s);
