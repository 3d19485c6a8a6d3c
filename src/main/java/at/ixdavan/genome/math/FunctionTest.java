/*
 * Fits the curve classes to sample data and prints the results to standard output; nothing is
 * asserted. Constructing the class runs only the Hill test, and main just constructs it. The Hill
 * test fits six points twice, first with per-point sigma values and then with null for sigma.
 * After each fit it prints the start guess, the fitted parameters, the iteration count, R^2 and
 * reduced chi^2. It then sets a fixed parameter set, prints floating-point limits and evaluates
 * the curve forwards and inverted. The line, quadratic and polynomial tests follow the same
 * fit-then-print pattern.
 */
package at.ixdavan.genome.math;

/**
 *
 * Does simple Tests with the included Functionapproaches.
 */
public class FunctionTest {

    public FunctionTest() {
        // Only the Hill test is started from here.
        TestHillFunction();
    }

    /**
     * Tests the Hill Function-Approach
     */
    private void TestHillFunction() {
        HillFunction f = new HillFunction();

        double[] hill_parameter = {20.0, 8.0, 4.0, 0.5};
        int num_values = 25;

        // The three arrays are matched by index and must have the same length, six entries here,
        // with x running from 0 up to 810.
        double[] x_values = {0.0, 10.0, 30.0, 90.0, 270.0, 810.0};
        double[] y_values = {0.001804, 0.00316, 0.007717, 0.022451, 0.098531, 0.54124};
        double[] sigma = {0.0003, 0.001251, 0.002153, 0.004563, 0.008645, 0.015575};
        ArrayOp.dumpArray("X:   ", x_values, 11, 4);
        ArrayOp.dumpArray("Y:   ", y_values, 11, 4);
        ArrayOp.dumpArray("Sigma", sigma, 11, 4);

        double tolerance = 1e-9;
        // The returned array holds the fitted values in HillFunction's order smax, k, n, smin.
        double[] fit = f.fit(x_values, y_values, sigma, tolerance); //Start Regression

        // For these points, y at the smallest x (0.001804) is below y at the largest x (0.54124).
        // So the guess has n = 1.0, smax = 0.54124 and smin = 0.001804.
        ArrayOp.dumpArray("Start: ", f.getStartParameters(x_values, y_values), 11, 4);
        ArrayOp.dumpArray("Fit:   ", fit, 11, 4);
        System.out.println("Iterations: " + f.getIterations() + "   R^2: " + f.getCorrelationOfDetermination()
                           + "   chi^2: " + f.getChiSquareReduced());

        // The same getters are read again right after this second fit, which passes null instead
        // of the sigma array.
        fit = f.fit(x_values, y_values, null, tolerance);
        ArrayOp.dumpArray("Start: ", f.getStartParameters(x_values, y_values), 11, 4);
        ArrayOp.dumpArray("Fit:   ", fit, 11, 4);
        System.out.println("Chi^2: " + f.getChiSquareReduced() + "   R^2: "
                           + f.getCorrelationOfDetermination() + "   Iterations: " + f.getIterations());

        // The third and fourth entries are the n and smin slots, so this set has a negative
        // exponent and a negative offset.
        double[] zparam = {4.01981, 8.67519, -1.22834, -0.75495};
        ArrayOp.dumpArray("ZParam:", zparam, 11, 4);
        // No fit runs between setParameters and the two getters below.
        f.setParameters(zparam);
        System.out.println("   R^2: " + f.getCorrelationOfDetermination() + "   chi^2: " + f.getChiSquareReduced());

        // These show the extremes HillFunction guards against. The log of Double.MIN_VALUE is
        // about -744.4, raising it to 10 underflows to 0.0, and raising it or Float.MIN_VALUE to
        // -10 overflows to Infinity.
        System.out.println("log(Double.MIN_VALUE): " + Math.log(Double.MIN_VALUE));
        System.out.println("Double.MIN_VALUE ^ 10: " + Math.pow(Double.MIN_VALUE, 10.0));
        System.out.println("Double.MIN_VALUE ^ -10: " + Math.pow(Double.MIN_VALUE, -10.0));
        System.out.println("Float.MIN_VALUE ^ -10: " + Math.pow(Float.MIN_VALUE, -10.0));

        double y = f.getValue(fit, 0.5);
        System.out.println("X: 0.5   Y: " + y);
        y = 2.0;
        // The inverse gives NaN whenever y lies outside the span between the fitted smin and smin
        // + smax, because the intermediate x^n then comes out negative.
        System.out.println("Y: " + y + "  X: " + f.getXValue(fit, y));

        y = 1.0;
        System.out.println("Y: " + y + "  X: " + f.getXValue(fit, y));

    }

    /**
     * Tests the Linear Function-Approach
     */
    private void TestLineFunction() {
        LineFunction f = new LineFunction();
        double[] line_parameter = {2.1, 1.5};
        int num_values = 25;

        double[] x_values = {0.0, 1.0, 2.0, 3.0, 4.0, 5.0, 6.0, 7.0, 8.0, 9.0, 10.0};
        double[] y_values = {0.0, 0.7, 1.2, 1.6, 1.8, 2.0, 1.8, 1.6, 1.2, 0.7, 0.0};
        double[] sigma = {1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0};
        ArrayOp.dumpArray("X:   ", x_values, 11, 4);
        ArrayOp.dumpArray("Y:   ", y_values, 11, 4);

        // The line's start guess uses only the first and last points, which are both 0 here, so it
        // starts at a = 0, b = 0.
        double[] fit = f.fit(x_values, y_values, sigma, 1e-8);

        ArrayOp.dumpArray("Org:   ", line_parameter, 11, 4);
        ArrayOp.dumpArray("Start: ", f.getStartParameters(x_values, y_values), 11, 4);

        ArrayOp.dumpArray("Fit:   ", fit, 11, 4);
        System.out.println("Iterations: " + f.getIterations() + "   R^2: " + f.getCorrelationOfDetermination());

        double y = f.getValue(fit, 0.5);
        System.out.println("X: 0.5   Y: " + y);

        // Because y came from x = 0.5, (y - a) / b gives back 0.5 only for a nonzero slope. Data
        // symmetric about x = 5 drives the least-squares slope towards zero.
        System.out.println("Y: " + y + "  X: " + f.getXValue(fit, y));

        f.setParameters(fit);
        // This single-argument overload is called after setParameters has been given the same fit,
        // so its output can be compared with the line above.
        System.out.println("Y: " + y + "  X: " + f.getXValue(y));

    }

    /**
     * Tests the Quadratic Function-Approach
     */
    private void TestQuadraticFunction() {
        QuadraticFunction f = new QuadraticFunction();

        double[] x_values = {0.0, 1.0, 2.0, 3.0, 4.0, 5.0, 6.0, 7.0, 8.0, 9.0, 10.0};
        double[] y_values = {0.0, 0.7, 1.2, 1.6, 1.8, 2.0, 1.8, 1.6, 1.2, 0.7, 0.0};
        double[] sigma = {1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0};
        ArrayOp.dumpArray("X:   ", x_values, 11, 4);
        ArrayOp.dumpArray("Y:   ", y_values, 11, 4);

        double[] fit = f.fit(x_values, y_values, sigma, 1e-8);

        ArrayOp.dumpArray("Start: ", f.getStartParameters(x_values, y_values), 11, 4);

        ArrayOp.dumpArray("Fit:   ", fit, 11, 4);
        System.out.println("Iterations: " + f.getIterations() + "   R^2: " + f.getCorrelationOfDetermination());

        double y = f.getValue(fit, 4.5);
        System.out.println("X: 4.5   Y: " + y);

        // The value at 9.5, near the end of the data, is what the inverse below is asked to map
        // back.
        y = f.getValue(fit, 9.5);
        System.out.println("X: 9.5   Y: " + y);

        System.out.println("Y: " + y + "  X: " + f.getXValue(fit, y));

        f.setParameters(fit);
        System.out.println("Y: " + y + "  X: " + f.getXValue(y));

    }

    /**
     * Tests the Polynom Function-Approach
     */
    private void TestPolyFunction() {
        PolynomFunction f = new PolynomFunction(6);
        double[] x_values = {0.0, 1.0, 2.0, 3.0, 4.0, 5.0, 6.0, 7.0, 8.0, 9.0, 10.0};
        double[] y_values = {0.0, 3.3, 6.7, 12.5, 25.0, 50.0, 75.0, 87.5, 93.5, 97.0, 100.0};
        double[] sigma = {1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0};

        ArrayOp.dumpArray("X:   ", x_values, 11, 4);
        ArrayOp.dumpArray("Y:   ", y_values, 11, 4);

        double[] fit = f.fit(x_values, y_values, sigma, 1e-8);

        ArrayOp.dumpArray("Start: ", f.getStartParameters(x_values, y_values), 11, 4);

        ArrayOp.dumpArray("Fit:   ", fit, 11, 4);
        System.out.println("Iterations: " + f.getIterations() + "   R^2: " + f.getCorrelationOfDetermination());

        double y = f.getValue(fit, 1.5);
        System.out.println("X: 1.5   Y: " + y);

        y = f.getValue(fit, 4.5);
        System.out.println("X: 4.5   Y: " + y);

        y = f.getValue(fit, 5.5);
        System.out.println("X: 5.5   Y: " + y);

        y = f.getValue(fit, 8.5);
        System.out.println("X: 8.5   Y: " + y);

        y = f.getValue(fit, 9.5);
        System.out.println("X: 9.5   Y: " + y);

        System.out.println("parname0 = " + f.getParameterName(0));
        System.out.println("parname6 = " + f.getParameterName(6));
    }

    /**
     * Main Method
     */
    public static void main(String[] args) {
        // All the work happens in the constructor.
        new FunctionTest();
    }
}
