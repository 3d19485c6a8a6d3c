package at.ixdavan.genome.math.stattests;

/**
 * The RankNumber class, to use for <br>
 * non-parametric rank tests <br>
 * 
 */
class RankNumber implements Comparable {
	
	/**
	 * the data value
	 */
	float x_ = 0;
	/**
	 * the group it belongs to
	 */
	char group_ = '0';
	
	/**
	 * the normed rank number of the data point
	 */
	float rank_ = 0;
	
	RankNumber(float x, char group) {
		x_ = x;
		group_ = group;
	}
	/**
	 * Orders by value alone, so equal values compare as 0 whatever their group. Tied ranks are
	 * averaged afterwards, so their order among themselves does not change the rank sums.
	 */
	public int compareTo(Object o) {
		RankNumber r = (RankNumber) o;  // Cast o to RankNumber type       
        if (x_ < r.x_) return -1;        // Current comes before specified        
        else if (x_ > r.x_) return 1;    // Current comes after specified        
        else return 0;                        // The two are the same     
	}
	
	/**
	 * Returns a String that represents the value of this object.
	 * @return a string representation of the receiver
	 */
	public String toString() {
		return new String("RankNumber: "+x_+": "+group_);
	}
	

}
