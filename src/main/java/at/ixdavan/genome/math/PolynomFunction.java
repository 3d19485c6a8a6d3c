package at.ixdavan.genome.math;

/**
 * Polynomial y = a0 + a1 * x + ... + an * x^n of a given degree n (n+1 parameters a0..an).
 */
public class PolynomFunction extends Function {

    private int degree_;

    public PolynomFunction(int degree) {
        super();

        degree_ = degree;
        // Name ai belongs to param[i], the coefficient of x^i. getValue and getGradient rely on
        // this order.
        String paramnames[] = new String[degree + 1];
        for (int i = 0; i <= degree; i++) {
            paramnames[i] = "a" + i;
        }
        setParameterNames(paramnames);
    }

    public String getFunctionName() {
        return "Polynom";
    }

    public String getFunctionDefinition() {
        String def = "y = a0";
        for (int i = 1; i <= degree_; i++) {
            def += " + a" + i + " * x^" + i;
        }
        return def;
    }

    public int getNumberOfParameters() {
        return degree_ + 1;
    }

    /**
     * The model is linear in its parameters, so any start converges: a0 starts at the mean of y,
     * the others at 0.
     */
    double[] getStartParameters(double x[], double y[]) {
        double start_values[] = new double[getNumberOfParameters()];
        // All other entries keep the array default of 0.
        start_values[0] = ArrayOp.mean(y);
        return start_values;
    }

    public double getValue(double[] param, double x) {
        // Horner scheme
        double y = 0;
        for (int i = degree_; i >= 0; i--) {
            // For example, a = {1, 2, 3} at x = 2 gives (3 * 2 + 2) * 2 + 1 = 17.
            y = y * x + param[i];
        }
        return y;
    }

    /**
     * Newton's method started at x = 0; gives one x with f(x) = y (NaN when it does not converge).
     */
    public double getXValue(double[] param, double y) {
        double x = 0;
        for (int it = 0; it < 100; it++) {
            double slope = 0;
            for (int i = degree_; i >= 1; i--) {
                // Horner scheme for the derivative, the sum of i * ai * x^(i-1).
                slope = slope * x + i * param[i];
            }
            double step = (getValue(param, x) - y) / slope;
            x -= step;
            // The tolerance is relative for |x| above 1 and an absolute 1e-12 below that.
            if (Math.abs(step) <= 1e-12 * Math.max(1, Math.abs(x))) {
                return x;
            }
        }
        return Double.NaN;
    }

    double getGradient(double parm[], int pk, double x) {
        // dy/dak = x^k. pow(0, 0) is 1, so a0 has gradient 1 even at x = 0.
        return Math.pow(x, pk);
    }

    /**
     * Every second derivative is 0 because y is linear in the parameters.
     */
    double getHessian(double parm[], int pk, int l, double x) {
        return 0;
    }
}
