/*
 * Evaluates one filter comparison, chosen by the runtime type of the actual value. Long, Integer
 * and Double values are compared numerically after the trimmed expected text is parsed into the
 * same type. Strings support only equality and inequality, after a single quote is stripped from
 * each end of the expected text. Any other type, a null actual, or an operator not handled for
 * that type gives false instead of an error.
 */
package com.jayway.jsonpath.internal.filter.eval;

public class ExpressionEvaluator {

    /**
     * Compares a value against an expected literal using the given operator.
     */
    public static <T> boolean eval(T actual, String comparator, String expected) {
        // Each branch parses expected with its own type, so an expected of "3.5" against a Long
        // throws NumberFormatException instead of returning false.
        if (actual instanceof Long) {
            Long tempActual = (Long) actual;
            // expected must be non-null; it is trimmed first, so " 10 " parses as 10.
            Long tempExpected = Long.parseLong(expected.trim());
            if ("==".equals(comparator)) {
                // Compares unboxed primitives, because == on two Long objects would compare
                // references; for example, 1000L against "1000" is true.
                return tempActual.longValue() == tempExpected.longValue();
            }
            // Both != and <> mean not equal.
            if ("!=".equals(comparator) || "<>".equals(comparator)) {
                return !(tempActual.longValue() == tempExpected.longValue());
            }
            if (">".equals(comparator)) {
                return tempActual > tempExpected;
            }
            if (">=".equals(comparator)) {
                return tempActual >= tempExpected;
            }
            if ("<".equals(comparator)) {
                return tempActual < tempExpected;
            }
            if ("<=".equals(comparator)) {
                return tempActual <= tempExpected;
            }
        } else if (actual instanceof Integer) {
            Integer tempActual = (Integer) actual;
            Integer tempExpected = Integer.parseInt(expected.trim());
            if ("==".equals(comparator)) {
                return tempActual.intValue() == tempExpected.intValue();
            }
            if ("!=".equals(comparator) || "<>".equals(comparator)) {
                return !(tempActual.intValue() == tempExpected.intValue());
            }
            if (">".equals(comparator)) {
                return tempActual > tempExpected;
            }
            if (">=".equals(comparator)) {
                return tempActual >= tempExpected;
            }
            if ("<".equals(comparator)) {
                return tempActual < tempExpected;
            }
            if ("<=".equals(comparator)) {
                return tempActual <= tempExpected;
            }
        } else if (actual instanceof Double) {
            Double tempActual = (Double) actual;
            Double tempExpected = Double.parseDouble(expected.trim());
            if ("==".equals(comparator)) {
                // This is plain double equality. 0.1+0.2 is stored as 0.30000000000000004, so it
                // is not equal to "0.3". NaN equals nothing, so != with NaN is true.
                return tempActual.doubleValue() == tempExpected.doubleValue();
            }
            if ("!=".equals(comparator) || "<>".equals(comparator)) {
                return !(tempActual.doubleValue() == tempExpected.doubleValue());
            }
            if (">".equals(comparator)) {
                return tempActual > tempExpected;
            }
            if (">=".equals(comparator)) {
                return tempActual >= tempExpected;
            }
            if ("<".equals(comparator)) {
                return tempActual < tempExpected;
            }
            if ("<=".equals(comparator)) {
                return tempActual <= tempExpected;
            }
        } else if (actual instanceof String) {
            String tempActual = (String) actual;
            String _expected = expected.trim();
            // Each quote is stripped on its own, so 'abc, abc' and 'abc' all become abc;
            // whitespace inside the quotes is kept.
            if (_expected.startsWith("'")) {
                _expected = _expected.substring(1);
            }
            if (_expected.endsWith("'")) {
                _expected = _expected.substring(0, _expected.length() - 1);
            }
            // A case-sensitive equals. Ordering operators such as < fall through to false for
            // strings.
            if ("==".equals(comparator)) {
                return tempActual.equals(_expected);
            }
            if ("!=".equals(comparator) || "<>".equals(comparator)) {
                return !tempActual.equals(_expected);
            }
        }
        // Also reached by a numeric type with an unknown operator, such as "=~".
        return false;
    }
}
