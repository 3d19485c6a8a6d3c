/*
 * Holds one slide's transformed two-channel data and writes it out as a tab-separated text file.
 * The data are per-gene A and M values, F635 and F532 intensities, and gene ids and names, plus
 * the slide name, class name and reverse-labeling flag. Callers fill the fields through the
 * setters. writeSlideFile then writes three key=value header lines, a column header row and one
 * row per gene. The setters store the given arrays directly, so later changes a caller makes to
 * those arrays show up in the written file.
 */
package at.ixdavan.genome.arraynormcore.microarrayobjects;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class TransformedSlideVO {

	private String slideName;
	private String className;
	private boolean reverseLabeled;
	private float[] aValue;
	private float[] mValue;
	private float[] f635;
	private float[] f532;
	private String[] geneId;
	private String[] geneName;

	public float[] getAValue() {
		return aValue;
	}

	public String getClassName() {
		return className;
	}

	public float[] getF532() {
		return f532;
	}

	public float[] getF635() {
		return f635;
	}
	
	public String[] getGeneId() {
		return geneId;
	}
	
	public String[] getGeneName() {
		return geneName;
	}

	public float[] getMValue() {
		return mValue;
	}

	public String getSlideName() {
		return slideName;
	}

	public boolean isReverseLabeled() {
		return reverseLabeled;
	}

	public void setAValue(float[] value) {
		aValue = value;
	}


	public void setClassName(String string) {
		className = string;
	}


	public void setF532(float[] fs) {
		f532 = fs;
	}


	public void setF635(float[] fs) {
		f635 = fs;
	}
	
	public void setGeneId(String[] newid){
		geneId = newid;
	}
	
	public void setGeneName(String[] newname){
		geneName = newname;
	}

	public void setMValue(float[] fs) {
		mValue = fs;
	}


	public void setReverseLabeled(boolean b) {
		reverseLabeled = b;
	}


	public void setSlideName(String string) {
		slideName = string;
	}
	
	/**
	 * Writes to target_dir/data_<slideName>. The row count comes from geneId.length, read before
	 * the try, so geneId must be set: a null there throws instead of being reported. The other
	 * five arrays must be at least that long. Any exception inside the try, such as a too-short
	 * array or an I/O error, is printed and not rethrown, so the method returns normally either
	 * way.
	 */
	public void writeSlideFile(File target_dir){
		
		int num_of_genes = geneId.length;
		
		try{
						
			File dummy;			
			dummy = target_dir;
			// mkdir creates only the last directory level and its result is ignored, so an
			// existing directory is simply reused.
			dummy.mkdir();
			
			// output is written as plain text, so the gpr extension is replaced
			if(slideName.endsWith(".gpr") || slideName.endsWith(".GPR")){
				System.out.println("ups, ends with gpr");
				slideName = slideName.replaceAll("gpr", "txt");
				slideName = slideName.replaceAll("GPR", "txt");
			}
			
			// slidefile_ keeps the path of the most recently written file; for slide "slide1.txt"
			// in directory out it is out/data_slide1.txt.
			slidefile_ = new File(dummy + File.separator + prefix_ + slideName);
			BufferedWriter write_out = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(slidefile_)));
			System.out.println("[TransformedSlideVO]: write slidefile to:: " + slidefile_.getAbsoluteFile());
			
			
			// The header lines read like "slide name=slide1.txt", "class name=..." and "reverse
			// labeled=false", with the boolean appended in its text form.
			String headerline_1 = slname_;
			headerline_1 += slideName;
			
			String headerline_2 = classname_;
			headerline_2 += this.className;
			
			String headerline_3 = isrev_lab_;
			headerline_3 += reverseLabeled;
			
			
			write_out.write(headerline_1, 0, headerline_1.length());
			write_out.newLine();
			
			write_out.write(headerline_2, 0, headerline_2.length());
			write_out.newLine();
			
			write_out.write(headerline_3, 0, headerline_3.length());
			write_out.newLine();
			
			String dummy_str = geneid;
			dummy_str +=  ("\t" + genename + "\t" + ch1_intens_ + "\t"
					+ ch2_intens_ + "\t" + m_values_ + "\t" + a_values_);
			
			write_out.write(dummy_str, 0, dummy_str.length());
			write_out.newLine();
			
			// Each row follows the column header order GeneID, GeneName, F635, F532, M, A, and
			// floats use Java's default float-to-string form.
			for (int i_ = 0; i_ < num_of_genes; i_++) {
				
				dummy_str = "";				
				dummy_str += geneId[i_] + "\t" + geneName[i_] + "\t" + f635[i_] + "\t" + f532[i_] + "\t" + 
				mValue[i_] + "\t" + aValue[i_];
				
				write_out.write(dummy_str, 0, dummy_str.length());
				write_out.newLine();
				
			}
			
			write_out.flush();
			write_out.close();
		
		
		}catch(Exception e2){
			System.out.println("write to file crashed ");
			e2.printStackTrace();
		}
		
	}
	
	/**
	 * Label prefixes for the header lines and the column names; prefix_ is put in front of every
	 * output file name.
	 */
	private static final String  classname_ = "class name="; 
	private static final String  slname_ = "slide name="; 
	private static final String  isrev_lab_ = "reverse labeled="; 
	
	private static final String geneid = "GeneID";
	private static final String genename = "GeneName";	
	
	private static final String ch1_intens_ = "F635";
	private static final String ch2_intens_ =  "F532";
	
	private static final String m_values_ =  "M";
	private static final String a_values_ = "A";
	
	private static final String prefix_ = "data_"; 
	private static final String  what_directory_ = "transformeddata"; 
	
	private File slidefile_;
	

}
