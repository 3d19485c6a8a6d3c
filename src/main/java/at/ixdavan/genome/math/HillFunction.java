/*
 * Models a Hill curve, y = smax * x^n / (k^n + x^n) + smin, with the parameters held in the order
 * smax, k, n, smin in every array passed in. As a subclass of Function it supplies a start guess
 * derived from the data, the value and its inverse, the first partial derivative for each
 * parameter and the second partials. The value and derivative methods share the same guards. An x
 * at or below zero is replaced by Double.MIN_VALUE so that x^n and log(x) stay finite, and x^n is
 * capped at Float.MAX_VALUE so that the sums and squares built from it cannot overflow.
 */
package at.ixdavan.genome.math;

public class HillFunction extends Function {
    public HillFunction() {
        super();

        // The order of these names must match the parameter indices used by every switch below.
        String paramnames[] = {"smax", "k", "n", "smin"};
        setParameterNames(paramnames);
    }

    public String getFunctionName() {
        return "Hill";
    }

    public String getFunctionDefinition() {
        return "y = smax * x^n / (k^n + x^n) + smin";
    }

    double[] getStartParameters(double x[], double y[]) {
        double start_values[] = new double[getNumberOfParameters()];
        double k, xmax, xmin;

        // smax starts at the largest y itself, not at the span of y.
        start_values[0] = ArrayOp.max(y);
        k = calculateXAtY50(x, y);
        xmax = ArrayOp.max(x);
        xmin = ArrayOp.min(x);
        // The fallback puts k in the middle of the x range; for x from 0 to 810 that gives 405.
        if ((k < 0) || (k > xmax)) {
            k = (xmax + xmin) / 2.0;
        }

        start_values[1] = k;
        // The sign of n follows whether y rises or falls between the points at the smallest and
        // largest x. A tie counts as rising.
        if (y[ArrayOp.minpos(x)] <= y[ArrayOp.maxpos(x)]) {
            start_values[2] = 1.0;
        }
        else {
            start_values[2] = -1.0;
        }

        start_values[3] = ArrayOp.min(y);

        return start_values;
    }

    /**
     * Returns the second partial of y with respect to parameters pk and l. Only indices 0 to 2 are
     * handled; any pair that involves smin (index 3) stays 0 because y is linear in smin. (0,0) is
     * 0 because y is linear in smax, and (0,1) equals (1,0), which is the k gradient without its
     * smax factor.
     */
    double getHessian(double parm[], int pk, int l, double x) {
        double hessian = 0;

        double quot, quotk2, kn, xn, quot2, quot2k;
        double smax_xn_kn_n, smax_xn_kn, lnx, lnk;
        double smax_xn;

        if (x <= 0.0) {
            x = Double.MIN_VALUE;
        }

        xn = Math.pow(x, parm[2]);
        if (Double.isInfinite(xn) || (xn > Float.MAX_VALUE)) {
            xn = Float.MAX_VALUE;
        }

        kn = Math.pow(parm[1], parm[2]);

        quot = kn + xn;

        lnx = Math.log(x);
        // Math.log gives NaN for a negative k and -Infinity for a zero k, and these carry into
        // every term that uses lnk.
        lnk = Math.log(parm[1]);

        switch (pk) {

        // smax
        case 0:
            switch (l) {

            // dgl smax
            case 0:
                hessian = 0;
                break;

            // dgl k
            case 1:
                hessian = (-xn * kn * parm[2]) / (quot * quot * parm[1]);
                break;

            // dgl n
            case 2:
                hessian = (xn * lnx) / quot - (xn * (kn * lnk + xn * lnx)) / (quot * quot);
                break;
            }
            break;

        // k
        case 1:

            switch (l) {

            // dgl smax
            case 0:
                hessian = (-xn * kn * parm[2]) / (quot * quot * parm[1]);
                break;

            // dgl k
            case 1:
                // quotk2 is (quot * k)^2, shared by the three terms of d²y/dk².
                quotk2 = quot * parm[1] * (quot * parm[1]);
                smax_xn_kn_n = parm[0] * xn * kn * parm[2];
                hessian = (2 * smax_xn_kn_n * kn * parm[2]) / (quotk2 * quot) -
                          (smax_xn_kn_n * parm[2]) / (quotk2) + (smax_xn_kn_n) / (quotk2);

                break;

            // dgl n
            case 2:
                quot2 = quot * quot;
                smax_xn = parm[0] * xn;
                hessian = (-smax_xn * lnx * kn * parm[2]) / (quot2 * parm[1]) +
                          (2 * smax_xn * (kn * lnk + xn * lnx) * kn * parm[2]) / (quot2 * quot * parm[1]) -
                          (smax_xn * ((kn * parm[2] * lnk + kn) / parm[1])) / (quot2);
                break;
            }

            break;

        // n
        case 2:
            switch (l) {

            // dgl smax
            case 0:
                hessian = (xn * lnx) / quot - (xn * (kn * lnk + xn * lnx)) / (quot * quot);
                break;

            // dgl k
            case 1:
                quot2k = quot * quot * parm[1];
                smax_xn_kn = parm[0] * xn * kn;
                hessian = (-smax_xn_kn * lnx * parm[2]) / (quot2k) +
                          (2 * smax_xn_kn * (kn * lnk + xn * lnx) * parm[2]) / (quot2k * quot) -
                          (smax_xn_kn * lnk * parm[2]) / (quot2k) - (smax_xn_kn) / (quot2k);
                break;

            // dgl n
            case 2:

                quot2 = quot * quot;
                smax_xn = parm[0] * xn;
                // d²y/dn², built from the derivative of (kn * lnk + xn * lnx), which is itself
                // d(quot)/dn.
                hessian = (smax_xn * lnx * lnx) / (quot) -
                          (2 * smax_xn * lnx * (kn * lnk + xn * lnx)) / (quot2) +
                          (2 * smax_xn * Math.pow(kn * lnk + xn * lnx, 2)) / (quot2 * quot) -
                          (smax_xn * (kn * lnk * lnk + xn * lnx * lnx)) / (quot2);
                break;
            }

            break;

        }

        return (hessian);
    }

    public int getNumberOfParameters() {
        return 4;
    }

    public double getValue(double param[], double x) {

        //
        // y = smax*x^n / (k^n + x^n) + smin

        double y = 0;
        double n, xn, kn;

        // Avoid problems with x == 0
        if (x <= 0.0) {
            x = Double.MIN_VALUE;
        }

        if (param[2] <= 0.0) {
            n = Double.MIN_VALUE;
        }
        else {
            n = param[2];
        }

        n = param[2];

        xn = Math.pow(x, n);
        if (Double.isInfinite(xn) || (xn > Float.MAX_VALUE)) {
            xn = Float.MAX_VALUE;
        }

        kn = Math.pow(param[1], n);

        // A negative k forces k^n to almost zero, so y is close to smax + smin for any positive
        // x^n.
        if (param[1] < 0.0) {
            kn = Double.MIN_VALUE;
        }

        // With smax 20, k 8, n 4, smin 0.5 and x = 8, x^n and k^n are both 4096, so y = 20 * 0.5 +
        // 0.5 = 10.5.
        y = param[0] * xn / (kn + xn) + param[3];

        return y;
    }

    public double getXValue(double[] param, double y) {

        // Solves  y = smax*x^n / (k^n + x^n) + smin for x
        // (y-smin)*(x^n + k^n) = smax*x^n
        // (y-smin)*k^n = (smin + smax - y)*x^n
        // x^n = k^n(y-smin)/(smin + smax - y)

        double x_val;
        double xn;

        // Using the same parameters and y = 10.5 gives x^n = 10 * 4096 / 10 = 4096, so x =
        // 4096^(1/4) = 8. At y = smin + smax the denominator is zero.
        xn = ((y - param[3]) * Math.pow(param[1], param[2])) / (param[3] + param[0] - y);
        // A negative x^n means y is outside the curve's range, and there is no real root.
        if (xn < 0.0) {
            x_val = Double.NaN;
        }
        else {
            x_val = Math.pow(xn, 1.0 / param[2]);
        }
        return (x_val);
    }

    /**
     * Returns dy/d(parameter pk) at x, with the same x and x^n guards as getValue.
     */
    double getGradient(double parm[], int pk, double x) {

        double gradient = 0;
        double quot, kn, xn, lnx, lnk;

        if (x <= 0.0) {
            x = Double.MIN_VALUE;
        }

        xn = Math.pow(x, parm[2]);

        if (Double.isInfinite(xn) || (xn > Float.MAX_VALUE)) {
            xn = Float.MAX_VALUE;
        }

        kn = Math.pow(parm[1], parm[2]);
        quot = kn + xn;

        switch (pk) {

        // smax
        case 0:
            // y is linear in smax, so its derivative is the Hill fraction alone.
            gradient = xn / quot; // (param[1]^param[2] + x^param[2])
            break;

        // k
        case 1:
            gradient = (-parm[0] * xn * kn * parm[2]) / (quot * quot * parm[1]);
            break;

        // n
        case 2:
            // The logarithms are only needed for the n derivative.
            lnx = Math.log(x);
            lnk = Math.log(parm[1]);
            gradient = (parm[0] * xn * lnx) / quot - (parm[0] * xn * (kn * lnk + xn * lnx)) / (quot * quot);
            break;

        // smin
        case 3:
            // smin is a plain offset.
            gradient = 1;
            break;

        // Any index outside 0 to 3 is reported on standard error, and the gradient stays 0.
        default:
            System.err.println("HillFunction.getGradient: Hit default case in parameter switch");
            break;
        }

        return (gradient);
    }
} // end of class
