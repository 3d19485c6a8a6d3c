/*
 * Collects one slide's per-gene arrays through setters and writes them as a tab-separated text
 * file. writeSlideFile reads the name, history, gene ids, gene names, mars ids and ratios, so all
 * of these must be set before it runs, and it treats the arrays as parallel by gene index. The
 * file gets two header lines, a column header line, then one row per gene with a positive mars id,
 * and is placed in a marsupload folder under the working directory.
 */
package at.ixdavan.genome.arraynormcore.mars;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/**
 * for upload to mars a slide has to have the slide name and
 * the netto data. That is what is generated from this class.
 * This class writes in fact a text file which then can be
 * uploaded to mars.
 **/

public class MarsUploadSlide
{
    private String slide_name_;
    private String slide_netto_history_;
    private float[] f635_;
    private float[] f532_;
    private float[] ratio_;
    /**
     * Acts as the row filter in writeSlideFile: only indices whose value is above 0 are written.
     */
    private int[] mars_id_;
    private String[] gene_id_;
    private String[] gene_names_;
    private File marsfile_;

    private static final String name_="slide name=";
    private static final String histo_="slide history=";
    private static final String bioassaydataid_mars_="CommonrawbioassaydataIDs";
    private static final String geneid_="GeneID";
    private static final String genename_="Genename";
    private static final String ch1_intens_="Channel 1.transformed_fMedian";
    private static final String ch2_intens_="Channel 2.transformed_fMedian";
    private static final String ratio_ch1_ch2_="Ratio";
    private static final String what_directory_="marsupload";

    /** Creates a new instance of MarsUploadSlide */
    public MarsUploadSlide()
    {

    }

    public float[] getF532_() {
        return f532_;
    }

    public float[] getF635_() {
        return f635_;
    }

    public String[] getGene_id_() {
        return gene_id_;
    }

    public String[] getGene_names_() {
        return gene_names_;
    }

    public int[] getMars_id_() {
        return mars_id_;
    }

    public float[] getRatio() {
        return ratio_;
    }

    public String getSlide_name_() {
        return slide_name_;
    }

    public String getSlide_netto_history_() {
        return slide_netto_history_;
    }

    public void setF532_(float[] f532_) {
        this.f532_ = f532_;
    }

    public void setF635_(float[] f635_) {
        this.f635_ = f635_;
    }

    public void setGene_id_(String[] gene_id_) {
        this.gene_id_ = gene_id_;
    }

    public void setGene_names_(String[] gene_names_) {
        this.gene_names_ = gene_names_;
    }

    public void setMars_id_(int[] mars_id_) {
        this.mars_id_ = mars_id_;
    }

    public void setRatio(float[] ratio) {
        ratio_ = ratio;
    }

    public void setSlide_name_(String slide_name_) {
        this.slide_name_ = slide_name_;
    }

    public void setSlide_netto_history_(String slide_netto_history_) {
        this.slide_netto_history_ = slide_netto_history_;
    }

    public void writeSlideFile()
    {
        // The gene count comes from gene_id_, which must be set before this call; if it is null,
        // the NullPointerException is thrown here, outside the try, and reaches the caller.
        int num_of_genes=gene_id_.length;

        try
        {
            String dir_name=System.getProperty("user.dir")+File.separator+what_directory_;
            File dummy=new File(dir_name);
            // mkdir creates only the last directory level and its result is not checked, so an
            // already existing folder does no harm.
            dummy.mkdir();

            // The file name is slide_name_ itself, and FileOutputStream replaces any existing file
            // with that name.
            marsfile_ = new File(System.getProperty("user.dir")+File.separator+what_directory_+File.separator+slide_name_);
            // With no charset given, OutputStreamWriter uses the platform default encoding.
            BufferedWriter write_out=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(marsfile_)));
            String headerline_1_=name_;
            headerline_1_+=slide_name_;
            String headerline_2_=histo_;
            headerline_2_+=slide_netto_history_;
            write_out.write(headerline_1_,0,headerline_1_.length());
            write_out.newLine();
            write_out.write(headerline_2_,0,headerline_2_.length());
            write_out.newLine();
            String dummy_str =bioassaydataid_mars_;

            //column header line
            dummy_str += "\t" + geneid_;
            dummy_str += "\t" + genename_;
            dummy_str += "\t" + ch1_intens_;
            dummy_str += "\t" + ch2_intens_;
            dummy_str += "\t" + ratio_ch1_ch2_;

            write_out.write(dummy_str,0,dummy_str.length());
            write_out.newLine();

            for (int i_=0;i_<num_of_genes;i_++)
            {
                // For mars id 17, gene id G1, name abc and ratio 1.5, the row becomes 17, G1, abc,
                // 0, 0 and 1.5 joined by tabs, one value per header column.
                dummy_str="";

                // only genes with a positive mars id are written; both intensities are written as 0
                if(mars_id_[i_]>0)
                {
                    dummy_str+="";
                    dummy_str+=mars_id_[i_];
                    dummy_str+="\t";
                    dummy_str+=gene_id_[i_];
                    dummy_str+="\t";
                    dummy_str+=gene_names_[i_];
                    dummy_str+="\t";
                    dummy_str+=0;
                    dummy_str+="\t";
                    dummy_str+=0;
                    dummy_str+="\t";
                    dummy_str+=ratio_[i_];
                    write_out.write(dummy_str,0,dummy_str.length());
                    write_out.newLine();
                }

            }
            write_out.flush();
            write_out.close();
        }
        catch (Exception e)
        {
            // Any failure, including an index past the end of mars_id_, gene_names_ or ratio_, is
            // only printed and not rethrown, so the caller cannot tell a partial or missing file
            // from a complete one.
            System.out.println("write to file crashed ");
            e.printStackTrace();
        }
    }
}
