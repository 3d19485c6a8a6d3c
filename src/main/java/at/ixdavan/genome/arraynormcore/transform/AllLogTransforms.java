package at.ixdavan.genome.arraynormcore.transform;

import at.ixdavan.genome.arraynormcore.microarrayobjects.MicroArrayData;
import at.ixdavan.genome.math.MathFunctions;

import java.util.Vector;

/**
  * Log and linlog transforms for microarray channel data.
  *****************************************************************************/
public class AllLogTransforms {


	/**
	* Searches the constant 'C' which, subtracted from the red and added to the green
	* channel, minimizes the sum of the median-centered differences of the
	* linlog-transformed channels, and returns both channels shifted and transformed
	*
	* @param	in vector holding the red and the green array, lolim lower limit,
	*	uplim upper limit, cutoff for linlog transform
	* @return	vector containing transformed red and green arrays, null if the min
    *	of an array (red or green) is zero or less
    */
	public static Vector linlogShift(Vector in, int lolim, int uplim, float cutoff) {
		int r_len=0;
		int g_len=0;
		float[] red = new float[r_len];
		float[] green = new float[g_len];
		// Element 0 must be the red float[] and element 1 the green one; any other type throws
		// ClassCastException.
		red = (float[]) in.get(0);
		green = (float[]) in.get(1);

		//return null if one or more of the elements are zero or less
		if ((MathFunctions.min(red) <=0) | (MathFunctions.min(green)<=0)){
			System.out.println("one or more elements zero");
			return null;
		}

		r_len = red.length;
		g_len = green.length;

		Vector out_linlogshifted = new Vector();

		Vector c = new Vector();
		float[] c_arr = new float[r_len];
		// One score per candidate shift; the 100 here, in the spaced vector and in the loop bound
		// must change together.
		float[] sad = new float[100];

		float offset=0.0f;
		int offset_index = 0;

		float[] x1 = new float[r_len];
		float[] x2 = new float[r_len];
		float[] dummy = new float[r_len];

		//'c' holds the values that will be subtracted & added to the red and green signals respectively
		c = MathFunctions.createLinSpacedVector(lolim, uplim, 100);
		c_arr = (float[]) c.get(0);

		//the loop subtracts and adds 'c' values (100 of them specified in function call) to the original
		//red & green signals and performs linlog tranform on both (new signals). Then it
		//calculates the sum of the differences between the new reds and the new greens, minus their median.
		for(int i=0; i<100; i++) {
			// Every candidate must keep red minus c and green plus c positive, since
			// linlogTransform returns null for values at or below zero.
			x1 = MathFunctions.subtractFromArray(red, c_arr[i]);
			x2 = MathFunctions.addToArray(green, c_arr[i]);

			x1 = linlogTransform(x1, cutoff);
			x2 = linlogTransform(x2, cutoff);

			dummy = MathFunctions.subtractArrays(x1,x2);

			// The score is the sum of the absolute red-green differences after subtracting their median.
			sad[i] = MathFunctions.sum(MathFunctions.absoluteArray(MathFunctions.subtractFromArray(dummy, MathFunctions.median(dummy))));
		}

		// The smallest score picks the shift.
		offset_index = MathFunctions.find(sad, MathFunctions.min(sad),0);

		// Negated so the final step repeats the loop's shift: for c = 5, offset is -5, red gets
		// red - 5 and green gets green + 5.
		offset = -c_arr[offset_index];

		red = MathFunctions.addToArray(red, offset);
		green = MathFunctions.subtractFromArray(green, offset);

		red = linlogTransform(red, cutoff);
		green = linlogTransform(green, cutoff);

		// Output order matches the input: red first, then green.
		out_linlogshifted.add(red);
		out_linlogshifted.add(green);

		return out_linlogshifted;
	}






	/**
	* Performs the 'linlog' transform
	*
	* @param	array of values, cutoff
	*	for linlog transform
	* @return	array with transformed values, null if the min
    *	of the array is zero or less
    */
	public static float[] linlogTransform(float[] x_in, float cutoff) {
		int x_len = x_in.length;
		float[] x_out = new float[x_len];
		// The threshold is a fraction of the array maximum: max 1000 and cutoff 0.1 give 100,
		// whose log2 is about 6.64.
		float cutoff_value = MathFunctions.max(x_in)*cutoff;

		float cutoff_value_log = (float)Math.log(cutoff_value)/(float)Math.log(2.0);


		// Null is returned for any element at or below zero.
		if (MathFunctions.min(x_in) <= 0){
			System.out.println("one or more elements zero");
			return null;
		}

		for (int count =0; count < x_len; count++) {

			// At or below the threshold the value is scaled linearly and offset by log2 of the
			// threshold minus one: with threshold 100, x = 50 gives 0.5 + 5.64 = 6.14.
			if (x_in[count] <= cutoff_value )
			{
				x_out[count] = (x_in[count]/cutoff_value) + cutoff_value_log - 1.0f;
			}
			else if (x_in[count] > cutoff_value) {
				// Above the threshold it is plain log2, computed as ln(x) / ln(2).
				x_out[count] = (float)Math.log(x_in[count])/(float)Math.log(2.0);
			}

		}

		return x_out;
	}


	/**
	 *	Performs logBase2 on the channels of a MicroArrayData object
	 *	@param	ma_object MicroArrayData object, log_mode 0 both channels,
	 *	1 red only, 2 green only, anything else both channels
	 *	@return	nothing, modifies contents of the MicroArrayData object
	 */
	public static void logTransform(MicroArrayData ma_object, int log_mode) {
		// dataMatrix_ must have at least num_spots_ rows, and each median array at least that many
		// entries.
		int data_len = ma_object.num_spots_;

		float[] cy5_array;
		float[] cy3_array;

		int count;

		switch(log_mode) {
			// Mode 0 and the default both log both channels; only mode 0 prints progress.
			case 0:
				 cy5_array = ma_object.getF635median();
				 cy3_array = ma_object.getF532median();

				 //cy5
				 System.out.println("logging the red");
				 for(count=0; count <data_len; count++) {
					// Column 0 takes log2 red and column 2 takes log2 green; other columns are
					// left as they are. A zero median gives -Infinity and a negative one NaN.
					ma_object.dataMatrix_[count][0] = (float)Math.log(cy5_array[count])/(float)Math.log(2.0);
				 }

				 System.out.println("logging the green");
				 //cy3
				 for(count=0; count <data_len; count++) {
					ma_object.dataMatrix_[count][2] = (float)Math.log(cy3_array[count])/(float)Math.log(2.0);
				 }
				 break;

			// Mode 1 logs red only and leaves column 2 untouched.
			case 1:
				cy5_array = ma_object.getF635median();

				//cy5
				for(count=0; count <data_len; count++) {
					ma_object.dataMatrix_[count][0] = (float)Math.log(cy5_array[count])/(float)Math.log(2.0);
				}
				break;

			// Mode 2 logs green only and leaves column 0 untouched.
			case 2:
				cy3_array = ma_object.getF532median();

				//cy3
				for(count=0; count <data_len; count++) {
					ma_object.dataMatrix_[count][2] = (float)Math.log(cy3_array[count])/(float)Math.log(2.0);
				}
				break;


			default:
				cy5_array = ma_object.getF635median();
				 cy3_array = ma_object.getF532median();

				 //cy5
				 for(count=0; count <data_len; count++) {
					ma_object.dataMatrix_[count][0] = (float)Math.log(cy5_array[count])/(float)Math.log(2.0);
				 }

				 //cy3
				 for(count=0; count <data_len; count++) {
					ma_object.dataMatrix_[count][2] = (float)Math.log(cy3_array[count])/(float)Math.log(2.0);
				 }
				 break;
		}
	}


	/**
	 * Performs log base 2
	 * @param 	Array of floats
	 * @return float array
	 */
	public static float[] logTransform(float[] in) {
		return MathFunctions.log2(in);
	}



}
