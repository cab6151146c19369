function [data, json] = parse_json(json)
% PARSE_JSON  Parses the JSON value at the start of json, white space skipped: an object gives a
% struct, an array a 1-by-N cell array, a string a char row, a number a double, true and false a
% logical, null []. The second output is the text left after that value.
[data, k] = parse_value(json, skip_space(json, 1));
json = json(k:end);
end

function k = skip_space(s, k)
while k <= numel(s) && any(s(k) == sprintf(' \t\n\r'))
    k = k + 1;
end
end

function c = char_at(s, k)
if k > numel(s)
    error('parse_json:eof', 'parse_json: unexpected end of text');
end
c = s(k);
end

function invalid(k)
error('parse_json:invalid', 'parse_json: invalid JSON at character %d', k);
end

function [v, k] = parse_value(s, k)
switch char_at(s, k)
    case '{'
        v = struct();
        k = skip_space(s, k + 1);
        if char_at(s, k) == '}', k = k + 1; return; end
        while true
            if char_at(s, k) ~= '"', invalid(k); end
            [key, k] = parse_string(s, k);
            k = skip_space(s, k);
            if char_at(s, k) ~= ':', invalid(k); end
            [v.(key), k] = parse_value(s, skip_space(s, k + 1));
            k = skip_space(s, k);
            if char_at(s, k) == '}', k = k + 1; return; end
            if s(k) ~= ',', invalid(k); end
            k = skip_space(s, k + 1);
        end
    case '['
        v = cell(1, 0);
        k = skip_space(s, k + 1);
        if char_at(s, k) == ']', k = k + 1; return; end
        while true
            [v{end + 1}, k] = parse_value(s, k);
            k = skip_space(s, k);
            if char_at(s, k) == ']', k = k + 1; return; end
            if s(k) ~= ',', invalid(k); end
            k = skip_space(s, k + 1);
        end
    case '"'
        [v, k] = parse_string(s, k);
    otherwise
        t = regexp(s(k:end), '^(true|false|null|-?\d+(\.\d+)?([eE][+-]?\d+)?)', 'match', 'once');
        if isempty(t), invalid(k); end
        k = k + numel(t);
        switch t
            case 'true', v = true;
            case 'false', v = false;
            case 'null', v = [];
            otherwise, v = str2double(t);
        end
end
end

function [v, k] = parse_string(s, k)
v = '';
k = k + 1;
while char_at(s, k) ~= '"'
    c = s(k);
    if c == '\'
        k = k + 1;
        c = char_at(s, k);
        i = find('bfnrt' == c, 1);
        if c == 'u'
            h = regexp(s(k + 1:min(end, k + 4)), '^[0-9a-fA-F]{4}$', 'match', 'once');
            if isempty(h), invalid(k); end
            n = hex2dec(h);
            c = native2unicode(uint8([fix(n / 256) mod(n, 256)]), 'UTF-16BE');
            k = k + 4;
        elseif ~isempty(i)
            e = sprintf('\b\f\n\r\t');
            c = e(i);
        elseif ~any(c == '"\/')
            invalid(k);
        end
    end
    v = [v c];
    k = k + 1;
end
k = k + 1;
end
