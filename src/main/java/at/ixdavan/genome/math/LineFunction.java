/*
 * Models a straight line, y = a + b * x, with parameters a and b in that order. The start guess is
 * the line through the first and last points. All second partials are zero because y is linear in
 * both parameters, and the gradients are 1 for a and x for b.
 */
package at.ixdavan.genome.math;

public class LineFunction extends Function {
    public LineFunction() {
        super();

        String paramnames[] = {"a", "b"};
        setParameterNames(paramnames);
    }

    public String getFunctionName() {
        return "Line";
    }

    public String getFunctionDefinition() {
        return "y = a + b * x";
    }

    double[] getStartParameters(double x[], double y[]) {
        double start_values[] = new double[getNumberOfParameters()];

        int last_point = x.length - 1;

        // The guess uses array positions, not the smallest and largest x, so equal first and last
        // x values give an infinite or NaN slope.
        start_values[1] = (y[last_point] - y[0]) / (x[last_point] - x[0]);
        // The intercept comes from the last point: for (0,0) to (10,20), b = 2 and a = 20 - 2 * 10
        // = 0.
        start_values[0] = y[last_point] - start_values[1] * x[last_point];

        return start_values;
    }

    /**
     * Every pair returns 0, including any index outside 0 and 1.
     */
    double getHessian(double parm[], int pk, int l, double x) {
        double hessian = 0;

        switch (pk) {

        // a
        case 0:
            switch (l) {

            // dgl a
            case 0:
                hessian = 0;
                break;

            // dgl b
            case 1:
                hessian = 0;
                break;
            }
            break;

        // b
        case 1:
            switch (l) {

            // dgl a
            case 0:
                hessian = 0;
                break;

            // dgl b
            case 1:
                hessian = 0;
                break;
            }

            break;
        }

        return (hessian);
    }

    public int getNumberOfParameters() {
        return 2;
    }

    public double getValue(double[] param, double x) {

        double y = param[0] + param[1] * x;

        return y;
    }

    public double getXValue(double[] param, double y) {

        // A zero slope gives an infinite x, or NaN when y equals a.
        double x = (y - param[0]) / param[1];

        return x;
    }

    double getGradient(double parm[], int pk, double x) {
        double gradient;

        switch (pk) {
        case 0:
            gradient = 1;
            break;
        case 1:
            gradient = x;
            break;
        // Any other index is reported on standard error and yields 0.
        default:
            gradient = 0;
            System.err.println("getGradient: Hit default case in parameter switch");
            break;
        }

        return (gradient);
    }
}
