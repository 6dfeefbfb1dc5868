package ru.dortavo.utils;

import java.util.List;

public class Calculate {
    private final String expression;
    private final List<String> params;


    public Calculate(String expression, List<String> params) {
        this.expression = expression.replaceAll("\\s", "");
        this.params = params;
    }


    public String calculate() {
        //получим операнды (используем еще не высчитанное значение)
        String[] operands = expression.split("(\\+|-|\\*|/|==|!=|>=|<=|>|<)");
        //получим операторы (используем еще не высчитанное значение)
        String[] operators = expression.split("%?\\d+");

        //инициализирую начальное значение
        long result;
        try {
            //получаю начальное значение
            result = getValue(operands[0]);
        } catch (NumberFormatException e) {
            //если он не инициализировался из за ошибки формата, возвращаем 0
            return String.valueOf(0L);
        } catch (IndexOutOfBoundsException e) {
            //если не получилось из за ошибки, возвращаем 0
            return String.valueOf(0L);
        }

        int i = 0; //переменная для индексации операторов

        while (i < operators.length - 1) {
            i++;
            String opt = operators[i];
            long tmp;
            try {
                tmp = getValue(operands[i]);
            } catch (NumberFormatException e) {
                break;
            } catch (IndexOutOfBoundsException e) {
                break;
            }


            if ("+".equals(opt)) {
                result += tmp;
            } else if ("-".equals(opt)) {
                result -= tmp;
            } else if ("/".equals(opt)) {
                if (tmp == 0) {
                    //на ноль делить нельзя, вычисление прерывается
                    break;
                }
                result /= tmp;
            } else if ("*".equals(opt)) {
                result *= tmp;
            } else if ("==".equals(opt)) {
                result = result == tmp ? 1 : 0;
            } else if (">=".equals(opt)) {
                result = result < tmp ? 0 : 1;
            } else if ("<=".equals(opt)) {
                result = result > tmp ? 0 : 1;
            } else if ("!=".equals(opt)) {
                result = result == tmp ? 0 : 1;
            } else if (">".equals(opt)) {
                result = result <= tmp ? 0 : 1;
            } else if ("<".equals(opt)) {
                result = result >= tmp ? 0 : 1;
            }

        }

        return String.valueOf(result);
    }

    /*
        Метод принимает строку и получает из нее параметр или число.
        Если обнаруживает число, то возвращает число.
        Если число начинается с %, то метод использует его как индекс параметра.
        Параметры индексированы с 1: %1 соответствует нулевому параметру в списке и т.д.
        Если строка не число и не параметр, результатом будет 0.
     */
    private long getValue(String token) {
        long result;
        //если есть % в начале числа
        if (token.matches("%\\d+")) {
            //то возьми индекс и переведи его в число
            int index = Integer.parseInt(token.substring(1));
            //и используй индекс для получения параметра
            result = Long.parseLong(params.get(index - 1));
        } else if (token.matches("\\d+")) { //если просто число
            //то возьми само число
            result = Long.parseLong(token);
        } else {
            //в крайнем случае результат будет 0
            result = 0;
        }
        return result;
    }


}
