package at.ixdavan.genome.math;

/**
 * Quadratic y = a0 + a1 * x + a2 * x^2, the polynomial of degree 2.
 */
public class QuadraticFunction extends PolynomFunction {

    public QuadraticFunction() {
        super(2);
    }

    public String getFunctionName() {
        return "Quadratic";
    }

    /**
     * The larger of the two x with f(x) = y (NaN when y is outside the range of f).
     */
    public double getXValue(double[] param, double y) {
        if (param[2] == 0) {
            // With a2 = 0 the curve is a line and is solved directly.
            return (y - param[0]) / param[1];
        }
        // A negative discriminant makes the root NaN, and so the result is NaN. Math.max picks the
        // larger root whatever the sign of a2.
        double root = Math.sqrt(param[1] * param[1] - 4 * param[2] * (param[0] - y));
        return Math.max((-param[1] + root) / (2 * param[2]), (-param[1] - root) / (2 * param[2]));
    }
}
