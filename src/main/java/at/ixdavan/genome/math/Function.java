package at.ixdavan.genome.math;

/**
 * <p><b>Class description</b></p>
 * Base class for equations in weighted Levenberg-Marquardt.
 */
public abstract class Function
{
    // ------------------------------------------------------------------------

    /**
     * This function should be overloaded by the particular problem:
     * @param p_params The parameters which describe the function,
     * as an array of values
     * @param pos The x-value of the abscissa to find the function value
     * at.
     * @return The function value at the given 'x-position'
     * <p>It is critical that this function is valid, or the fitting
     * cannot proceed.
     */
    public abstract double getValue(double[] p_params, double pos);

    public double getValue(double pos)
    { return(getValue(getParameters(), pos)); }

    // ------------------------------------------------------------------------

    /**
		 * Returns the value at the given 'y' value 
     * @param p_y_value The y value, for which a x value should be found
     * @param p_params The parameters which describe the function,
     * as an array of values
     * @return The xvalue at the given y-value.
     * <p>It is critical that this function is valid, or the rest of the programm crashes.
     */
    public abstract double getXValue(double[] p_params, double p_y_value);

    public double getXValue(double p_y_value)
    { return(getXValue(getParameters(), p_y_value)); }

    // ------------------------------------------------------------------------

    /**
     * Gradient of the function with respect to one parameter.
     *
     * @param p_params The parameters which describe the function,
     * as an array of values
     * @param i Which parameter to find the gradient with respect to
     * @param pos The x-value of the abscissa to find the function value
     * at.
     * @return The gradient of the function with respect to the
     * $i^{th}$ parameter.
     * <p>It is critical that this function is valid, or the fitting
     * cannot proceed.
     */

    abstract double getGradient(double[] p_params, int i, double pos);

    // ------------------------------------------------------------------------

	/**
	* Second derivative of the function with respect to parameters i and j
	*/

    abstract double getHessian(double[] p_params, int i, int j, double pos);

    // ------------------------------------------------------------------------

    /**
     * Return the function name (as java function name)
     * @return The function name as a string.
     */

    public abstract String getFunctionName();

    // ------------------------------------------------------------------------

    /**
     * Return the function definition (as mathematical expression)
     * @return The function as a mathematical expression.
     */

    public abstract String getFunctionDefinition();

    // ------------------------------------------------------------------------

    /**
     * Return the number of parameters required to define the function.
     * @return the number of parameters required to define the function.
     */
    public abstract int getNumberOfParameters();

    // ------------------------------------------------------------------------

    /**
     * Set the parameters that describe the function.
     *
     * @param p_new_params the new parameters
     */
    public void setParameters( double[] p_new_params )
    {
        // Replaces the reference without copying, so later changes to the caller's array change
        // this function's parameters.
        if (p_new_params.length != getNumberOfParameters())
            throw new IllegalArgumentException("Error in number of parameters supplied: " + p_new_params.length +
                    " - required: " + getNumberOfParameters());

        // set the provided parameter set
        parameters_ = p_new_params;
                     
		// Refreshes the statistics for the data of the last fit(); before any fit() there is no
		// data, and only the parameters are set.
		if (m_x_ != null) {
		chi_squared_            = chiSquared( parameters_, sigma_ );
		calcCorrelationOfDetermination(parameters_, oos2_);
		}
    }
    
    // ------------------------------------------------------------------------

    /**
     * Get the parameters that describe the function.
     *
     * @return the parameters
     */
    public double[] getParameters() { return parameters_; }

    // ------------------------------------------------------------------------

    /**
     * Get the parameter at specified index.
     * <p>
     * @param p_index the parameter index
     * @return the parameter
     */
    public double getParameter(int p_index)
    { return parameters_[p_index]; }

    // ------------------------------------------------------------------------

    /**
     * Set the parameter at spcified index.
     *
     * @param p_index the parameter index
     * @param p_new_value the new value
     */
    public void setParameter(int p_index, double p_new_value)
    {
        // Refreshes the statistics for the data of the last fit(), as setParameters does.
        parameters_[p_index] = p_new_value;

		if (m_x_ != null) {
	    chi_squared_            = chiSquared( parameters_, sigma_ );
		calcCorrelationOfDetermination(parameters_, oos2_);
		}

    }

    // ------------------------------------------------------------------------

    /**
     * Get the name of the parameter at specified index.
     *
     * @param p_index the parameter index
     * @return the parameter name
     */
    public String getParameterName(int p_index)
    { return parameter_names_[p_index]; }

    // ------------------------------------------------------------------------

    /**
     * This function fits " double[] x_in, double[] y_in" to the function.
     *
     * @param p_x_in The x values of the function
     * @param p_y_in The corresponding y values
     * @param p_sigma_in Weights (optional) for algorithm
     * @param p_precision Acceptable convergence limit
     * @return the fitted parameters
     */
    
    public double[] fit( double[] p_x_in, double[] p_y_in, double[] p_sigma_in, double p_precision )
    {
        boolean debug           = false;

        //------------------------------------
        // Check input for completeness
        //------------------------------------

        if ((p_x_in == null) || (p_y_in == null))
            throw new IllegalArgumentException("X & y arrays must not be null");

        if (p_x_in.length != p_y_in.length)
            throw new IllegalArgumentException("Number of values in x & y arrays do not match");

        if ((p_sigma_in != null) && (p_x_in.length != p_sigma_in.length))
            throw new IllegalArgumentException("Number of values in x & sigma arrays do not match");

        // Checked before NaN points are removed, so the number of usable points can still fall
        // below the number of parameters.
        if (p_x_in.length < getNumberOfParameters())
            throw new IllegalArgumentException("Insufficient number of data points for fit");

        int la_array_len=p_x_in.length;
		int la_NaNs=0;
		double[] la_x_loc      = new double[la_array_len];
		double[] la_y_loc      = new double[la_array_len];
		double[] la_sigma_loc  = new double[la_array_len];

		// default weights of 1.0 when none are given
		if (p_sigma_in==null) {
			p_sigma_in = new double[la_array_len];
			for (int i=0; i<la_array_len; i++) {
				p_sigma_in[i]=1.0;
			}//for
		}//if
		// keep only the data points without NaNs
        for (int i=0; i<la_array_len; i++)
		{
			double lx  = p_x_in[i];
			double ly  = p_y_in[i];
			double lsi = p_sigma_in[i];
			if (!Double.isNaN(lx) && !Double.isNaN(ly) && !Double.isNaN(lsi))
			{
				la_x_loc[la_NaNs]=lx;
				la_y_loc[la_NaNs]=ly;
				la_sigma_loc[la_NaNs]=lsi;
				la_NaNs++;
			}//if
		}//for
		if (la_NaNs<la_array_len)
		{
			System.out.println("Attention, there are some NaNs in your dataset!");
		}//if

		double[] la_x = new double[la_NaNs];
		double[] la_y = new double[la_NaNs];
		double[] la_sigma = new double[la_NaNs];
        for (int i=0; i<la_NaNs; i++)
		{
			la_x[i]=la_x_loc[i];
			la_y[i]=la_y_loc[i];
			la_sigma[i]=la_sigma_loc[i];
		}//for

        m_x_ = la_x;
        m_y_ = la_y;
        sigma_ = la_sigma;
        	
        oos2_  = new double[sigma_.length];

        // Weight is 1 divided by sigma squared; a sigma of 0 gives an infinite weight.
        for (int i=0; i<sigma_.length; i++)
            oos2_[i] = 1.0 / (sigma_[i] * sigma_[i]);

        // At least 1, so the reduced chi-square never divides by zero even when points equal
        // parameters.
        degrees_of_freedom_  = Math.max( 1, m_x_.length - getNumberOfParameters() );

        //------------------------------------
        // So-- now lets actually do some fitting,
        // shall we.
        //------------------------------------

        double[] fitted_params   = new double[ getNumberOfParameters() ];
        double[] newparm         = new double[ getNumberOfParameters() ];
        double[] parm            = getStartParameters(m_x_, m_y_);

        double SS = 0.0, newSS = 0.0;
        // Damping starts small. It is raised by factor after a failed step and lowered after a
        // successful one; factor is 5, since the 10 above is overwritten.
        double lambda = 0.001;
        double factor = 10.0;
		factor=5;

        SS    = chiSquared( parm, sigma_ );

        double[][] alpha = new double[ getNumberOfParameters() ] [getNumberOfParameters() ];
        double[][] beta  = new double[ getNumberOfParameters() ] [1];

        iterations_ = 0;

        // newSS starts at 0, so the first pass runs unless the start chi-square is already within
        // p_precision. There is no iteration limit.
        while( Math.abs(SS-newSS) > p_precision )
        {
            // Repeat this until the chi - squared value has converged.
            iterations_++;

            if (debug) System.out.println("SS: "+SS+"  newSS: " +newSS+"  SS-newSS: "+(SS-newSS)+"   lambda: "+lambda);

            // marquardt brute force
            for( int i=0; i < getNumberOfParameters(); i++ )
            {
                for( int j=0; j < getNumberOfParameters(); j++ )
                {
                    // The diagonal is scaled by (1+lambda): a large lambda moves toward gradient
                    // descent, a small one toward Gauss-Newton.
                    alpha[i][j]   = AlphaPrime( parm, oos2_, i, j, lambda );
                }

                // generate the appropriate beta value
                beta[i][0] = Beta( parm, oos2_, i );
            }

            if (debug) SimpleMatrix.print(alpha,15);
            if (debug) SimpleMatrix.print(beta,15);
            double[][] result;

            result = SimpleMatrix.solve( alpha, beta );

            for( int i=0; i < getNumberOfParameters(); i++ )
                newparm[i] = parm[i] + result[i][0];

            if (debug) {
                ArrayOp.dumpArray("parm:    ",parm,15,6);
                ArrayOp.dumpArray("newparm: ",newparm,15,6);
            } //if (debug)

            // Recomputed here because parm may have been replaced in the step before.
            SS    = chiSquared( parm, sigma_ );
            newSS = chiSquared( newparm, sigma_ );

            if (debug) System.out.println("SS: "+SS+"  newSS: " +newSS+"  SS-newSS: "+(SS-newSS));

            // A step that does not improve is rejected: parm stays the same and the damping is
            // raised.
            if (newSS >= SS)
            {
                lambda = lambda*factor;
            }
            else
            {
                lambda = lambda/factor;
                ArrayOp.ArrayCopy(parm, newparm);
            }

        }//while( Math.abs(SS-newSS) > p_precision )

        ArrayOp.ArrayCopy(fitted_params, parm);
        // Takes the chi-square of the last trial step, which may belong to a rejected step and not
        // to the returned parameters.
        chi_squared_ = newSS;
	    // Needs chi_squared_ to be set first, because the coefficient is computed from it.
	    calcCorrelationOfDetermination(fitted_params, oos2_);

        if (debug) {
	        double[] chisquare=new double[2];
            chisquare[0]=getChiSquare();
            chisquare[1]=getChiSquareReduced();
	        ArrayOp.dumpArray("chi2: ",chisquare,15,6);
	        System.out.println("Iterations: "+iterations_);
	        for( int i=0; i < getNumberOfParameters(); i++ ) {
	           for( int j=0; j < getNumberOfParameters(); j++ ) {
	           alpha[i][j]   = AlphaPrime( fitted_params, oos2_, i, j, 0 );
	            }
	        }
	        double c[][];
	        c = SimpleMatrix.invert( alpha );
	        SimpleMatrix.print(c,15);
	        double[][] r;
	        r = new double[getNumberOfParameters()][getNumberOfParameters() + 3];
	        for( int i=0; i < getNumberOfParameters(); i++ ) {
	           for( int j=0; j < getNumberOfParameters(); j++ ) {
	           	// Correlation matrix built from the inverted curvature matrix; raising to the
	           	// power 1.0 leaves the value unchanged.
	           	r[i][j]   = Math.pow(c[i][j]/Math.sqrt(c[i][i]*c[j][j]),1.0);
	            }
	            r[i][getNumberOfParameters()]   = fitted_params[i];
		    	r[i][getNumberOfParameters()+1] = Math.sqrt(c[i][i]*chisquare[1]);
		    	r[i][getNumberOfParameters()+2] = 1.0-(1.0/Math.sqrt(c[i][i]*c[i][i]));
	        }
	        SimpleMatrix.print(r,15);
	        System.out.flush();
        } // if(debug)

        return( fitted_params );

    } // fit

    // ------------------------------------------------------------------------

    /**
     * Calculates startpoints for the fitting (normally just 0.1 0.1, etc...
     * But you can also choose other starting points
     * depending on the function, a good guess will result in a (perhaps much) better fit
     * 
     * parm = new double[getNumberOfParameters()] 
     * for( int i=0; i < getNumberOfParameters(); i++ )
     *    parm[i] = 0.1;
     * return (parm);
     * 
     * @param p_x x values of the dataset
     * @param p_y y values of the dataset
     * @return startparameters
     */
    abstract double[] getStartParameters(double[] p_x, double[] p_y);

    // ------------------------------------------------------------------------

    /**
     * Return the number of iterations performed in the last run of fit()
     * @return the number of iterations performed in the last run
     * of fit().
     */
    public int getIterations() { return iterations_; }

    // ------------------------------------------------------------------------

    /**
     * Return the chi square value for the last fit() run.
     * @return chi square
     */
    public double getChiSquare()
    { return chi_squared_; }

    // ------------------------------------------------------------------------

    /**
     * Return the reduced chi square value for the last fit() run.
     * @return chi square reduced
     */
    public double getChiSquareReduced()
    {
        // The degrees of freedom are at least 1 after fit(), so there is no division by zero.
        return chi_squared_ / ( degrees_of_freedom_ );
    }

    // ------------------------------------------------------------------------

    /**
     * Return the RMS error for the last fit() run
     * (which is sqrt( reduced chi square ).
     * @return RMS error
     */
    public double getRMS() { return Math.sqrt( getChiSquareReduced()); }

	/**
     * Return the correlationOfDetermination
     * @return correlationOfDetermination
     */
    public double getCorrelationOfDetermination() { return correlation_of_determination_; }
	
	/**
     * Return the correlationCoefficient
     * @return correlationCoefficient
     */	
    public double getCorrelationCoefficient() { return Math.sqrt(getCorrelationOfDetermination()); }	

    // ------------------------------------------------------------------------

    protected void setParameterNames(String[] p_names)
    { parameter_names_ = p_names; }

    // ------------------------------------------------------------------------

	/**
     * Calculates the correlationOfDetermination
     * @return correlationOfDetermination
     */
	private double calcCorrelationOfDetermination(double[] parm, double[] oos2) {
			
		double sum_y = 0.0;
		double sum_w = 0.0;        
		
		for( int i=0; i < m_x_.length; i++ )   {
		    sum_y+=getValue( parm, m_x_[i]) * oos2[i];
		    sum_w+=oos2[i];
		}
		// Weighted mean of the model values, which is then used as the reference level for the
		// spread of the measured y.
		sum_y/=sum_w;	
		double sum_var = 0.0;
		for( int i=0; i < m_x_.length; i++ )  	
		    sum_var+=(m_y_[i]-sum_y)*(m_y_[i]-sum_y)*oos2[i];
		    
		// Constant data gives sum_var 0, so the result is -Infinity or NaN;
		// getCorrelationCoefficient then returns NaN.
		correlation_of_determination_ = 1 - (chi_squared_/sum_var);    
		return correlation_of_determination_;    
	}	

    // ------------------------------------------------------------------------

    /**
     * Calculate the chi squared value for the function defined by
     * input parameter 'parm' to the previously defined experimental
     * data series.
     *
     * @param parm Parameter of the fit
     * @param sigma Errors/weights of the data points
     * @return The sum of the squared residuals, each divided by its sigma
     * */
    private double chiSquared( double[] parm, double[] sigma )
    {
        double sum = 0.0;
        for( int i=0; i < m_x_.length; i++ )
        {
            // The residual is divided by sigma, so squaring it matches the oos2 weights used in
            // Beta and Alpha.
            double residual = ( m_y_[i] - getValue( parm, m_x_[i] ) )/sigma[i];

            sum += residual * residual;
        }//for
        return( sum );

    }//chiSquared

    // ------------------------------------------------------------------------

    private double Beta( double[] parm, double[] weight, int k )
    {

        double sum = 0.0;
        for( int i=0; i < m_x_.length; i++ )
        {
            double f  = getValue( parm, m_x_[i] );
            double dk = getGradient( parm, k, m_x_[i] );

            // Half the negative gradient of chi-square for parameter k; this is the right-hand
            // side of the step equations.
            sum += weight[i] * ( m_y_[i]-f ) * dk;
        }//for
        return( sum );

    }//Beta

    // ------------------------------------------------------------------------

    private double Alpha( double[] parm, double[] weight, int k, int l )
    {

        double sum = 0.0;
        for( int i=0; i < m_x_.length; i++ )
        {
            double f  = getValue( parm, m_x_[i] );
            double dk = getGradient( parm, k, m_x_[i] );
            double dl = getGradient( parm, l, m_x_[i] );
            double dkl= getHessian(parm, k, l, m_x_[i] );

            // Keeps the Hessian term instead of the common Gauss-Newton form, so the matrix can
            // become indefinite when the fit is poor.
            sum += weight[i] * ( dk*dl - (m_y_[i]-f)*dkl );
        }//for
        return( sum );
    }//Alpha

    // ------------------------------------------------------------------------

    private double AlphaPrime( double[] parm, double[] weight, int pk, int pl, double lambda)
    {
        double alpha_prime = Alpha( parm, weight, pk, pl );
        if ( pk == pl )
            alpha_prime = alpha_prime * (1.0 + lambda);
        return alpha_prime;
    }//AlphaPrime

    // ------------------------------------------------------------------------



    protected double calculateXAtY50(double[] x, double[] y)
    {
            int last_index = y.length-1;
            // y50 is halfway between the smallest and largest y. Example: y from 2 to 10 gives 6.
            double y50 = (ArrayOp.min(y) + ArrayOp.max(y)) / 2;
            int index_2 = 0;
            int index_1 = 0;
//          get the indices of the closest bigger and smaller values and calculate k,d of the line through them
            index_2 = ArrayOp.getIndexOfClosestBigger(y, y50);
			index_1 = ArrayOp.getIndexOfClosestSmaller(y, y50);
			// If both indices are the same, for example when a y value equals y50, the slope is
			// 0/0 and the result is NaN.
			double k = (y[index_2]-y[index_1])/(x[index_2]-x[index_1]);
	        double d = y[index_2] - (k * x[index_2]);
	        double x_at_y50 = ((y50-d)/k);

		return x_at_y50;
    }//calculateXAtY50
    

	// Class members & data

    private          int       degrees_of_freedom_ = 1;
    private          double    chi_squared_ = 0.0;
    private          int       iterations_ = 0;    
    private          double[]  m_x_ = null;
    private          double[]  m_y_ = null;
    private          double[]  sigma_ = null;
    private          double[]  oos2_ = null;
    private          double[]  parameters_ = null;
	private 		 double    correlation_of_determination_;
    private	         String[]  parameter_names_ = null;

} // class Function
