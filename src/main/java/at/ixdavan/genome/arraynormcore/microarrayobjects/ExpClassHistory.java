/*
 * Keeps a processing history in two forms: the class_histo_ Vector of step strings, which setReset
 * empties, and whole_histo_str_, a newline-separated log that only grows, starting with a creation
 * line and gaining a "data reset" line on each reset. setBkgcorr and setHisto append the same text
 * to both.
 */
package at.ixdavan.genome.arraynormcore.microarrayobjects;

import java.util.Vector;

public class ExpClassHistory {
	
	String bkg_str_ = "bkgrd corrected";
	
	Vector class_histo_ = null;  

	String sep_;
	
	String whole_histo_str_ = null;

	public ExpClassHistory() {
		
		this.sep_ = "\n";
		class_histo_ = new Vector();
		this.whole_histo_str_ = "Class created successfully";
		
	} // ExpClassHistory()
	
	public Vector getClassHistory() {
		
		return this.class_histo_;
		
	} // getClassHistory()
	
	public String getLastDMStep() {
		
		// Vector.lastElement throws NoSuchElementException when no step is recorded, as after
		// setReset.
		return (String) this.class_histo_.lastElement();
		
	} // getLastDMStep()
	
	/**
	 * @return all history steps as a comma separated string
	 */
	public String getNettoHistoryString() {
		
		int i;
		String netto_str = "";
		
		for ( i = 0; i < this.class_histo_.size(); i++ ) {
			
			// Tests the built string's length, not the index: first step "a" then "b" yield "ab".
			if ( netto_str.length() < 2 ) {
				netto_str = netto_str.concat ( "" + (String) class_histo_.get(i) );
			} // if()
			else {
				netto_str = netto_str.concat ( ", " + (String) class_histo_.get(i) );
			} // else
			
		} // for(i)
		
		return netto_str;
		
	} // getNettoHistoryString()
	
	/**
	 * @param method_ the background correction method
	 */
	public void setBkgcorr( String method_ ) {
		
		this.class_histo_.add(  "" + this.bkg_str_ + " (" + method_ + ")" );
		this.whole_histo_str_ = this.whole_histo_str_.concat( this.sep_ );
		this.whole_histo_str_ = this.whole_histo_str_.concat( "" + this.bkg_str_ + " (" + method_ + ")" );
		
	} // setBkgcorr()
	
	public void setHisto( String str ) {
		
		this.class_histo_.add(  str );
		this.whole_histo_str_ = this.whole_histo_str_.concat( this.sep_ );
		this.whole_histo_str_ = this.whole_histo_str_.concat( str );

		
	} // setHisto()
	
	public void setReset() {
		
	    this.class_histo_.clear();
		this.class_histo_.removeAllElements();
		this.class_histo_.clear();
		
		// The full log keeps earlier steps; only the Vector is cleared.
		this.whole_histo_str_ = this.whole_histo_str_.concat( this.sep_ );
		this.whole_histo_str_ = this.whole_histo_str_.concat( "data reset" );
		
	} // setReset();
	
} // ExpClassHistory
