/*
 * Evaluates a whitespace-free arithmetic or comparison expression over integer literals and
 * numbered parameters such as %1, returning the result as a decimal string. The constructor strips
 * spaces. calculate splits the expression twice: once on the operators to get the operands, and
 * once on the operands to get the operators. It then folds strictly left to right with no
 * precedence, resolving each operand through getValue. Comparisons turn the running value into 1
 * or 0. Errors end the fold early and return the value reached so far, or "0" if the first operand
 * fails.
 */
package ru.dortavo.synnaps.utils;

import java.util.List;

public class Calculate {
    private final String expression;
    private final List<String> params;

    public Calculate(String expression, List<String> params) {
        // Removing all whitespace first keeps both split patterns from producing stray tokens, so
        // "2 + 3" and "2+3" parse alike.
        this.expression = expression.replaceAll("\\s", "");
        this.params = params;
    }

    public String calculate() {
        long result;

        // выделяем выражения из строки
        String[] numArr = expression.split("(\\+|-|\\*|/|==|!=|>=|<=|>|<)");
        // выделяем операции из строки
        String[] operaArr = expression.split("%?\\d+");

        try {
            // If the first operand cannot be resolved (bad parameter index or unparsable parameter
            // value), the whole expression yields "0".
            result = getValue(numArr[0]);
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            return String.valueOf(0);
        }

        // Splitting "2+3*4" on operands gives operators ["", "+", "*"], where the leading empty
        // string aligns each operator index with the operand index. With operands ["2","3","4"],
        // the loop runs i=1 (2+3=5) and then i=2 (5*4=20), so the result is "20" because there is
        // no precedence.
        for (int i = 0; i < operaArr.length - 1; ) {
            i++;

            String operation = operaArr[i];

            long num;
            try {
                num = getValue(numArr[i]);

                if ("+".equals(operation)) {
                    result = result + num;
                } else if ("-".equals(operation)) {
                    result = result - num;
                } else if ("/".equals(operation)) {
                    // A zero divisor stops evaluation and returns the value accumulated before the
                    // division, instead of throwing ArithmeticException.
                    if (num != 0) {
                        result = result / num;
                    } else {
                        return String.valueOf(result);
                    }
                } else if ("*".equals(operation)) {
                    result = result * num;
                } else if ("==".equals(operation)) {
                    // Comparisons replace the running value with 1 or 0, so later operators work
                    // on that flag; for "%1>5" with params ["7"] the result is "1".
                    result = (result == num) ? 1 : 0;
                } else if (">=".equals(operation)) {
                    result = (result >= num) ? 1 : 0;
                } else if ("<=".equals(operation)) {
                    result = (result <= num) ? 1 : 0;
                } else if ("!=".equals(operation)) {
                    result = (result != num) ? 1 : 0;
                } else if (">".equals(operation)) {
                    result = (result > num) ? 1 : 0;
                } else if ("<".equals(operation)) {
                    result = (result < num) ? 1 : 0;
                }
            } catch (NumberFormatException | IndexOutOfBoundsException nfe) {
                // A failing operand ends the fold and returns the partial result rather than
                // propagating the exception.
                return String.valueOf(result);
            }
        }
        return String.valueOf(result);
    }

    private long getValue(String numberToCalc) {
        long result;

        if (numberToCalc.matches("%\\d+")) {
            // Parameter references are 1-based: %1 reads params.get(0), while %0 asks for index -1
            // and is caught as IndexOutOfBoundsException by the caller.
            int numberParam = Integer.parseInt(numberToCalc.substring(1));
            result = Long.parseLong(params.get(numberParam - 1));
        } else {
            if (numberToCalc.matches("\\d+")) {
                result = Long.parseLong(numberToCalc);
            } else {
                // Any token that is neither a parameter reference nor all digits, including an
                // empty one, counts as 0.
                result = 0L;
            }
        }

        return result;
    }
}
