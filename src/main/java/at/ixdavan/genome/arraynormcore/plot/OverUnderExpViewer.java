package at.ixdavan.genome.arraynormcore.plot;

import at.ixdavan.genome.arraynormcore.microarrayobjects.MicroArrayData;
import at.ixdavan.genome.math.MathFunctions;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * <p>Title: OverUnderExpViewer</p>
 *
 * <p>Description: This class is used to view an Over- and Underview
 * quality plot of one slide. It takes a spot size parameter
 * to know the size of the spot when displayed.</p>
 *
 *
 */


public class OverUnderExpViewer extends JPanel
{
    /**
     * The max intensity value possible - larger intensities are clipped to it
     */
    private static final int MAX_INTENS_VAL = 60000;
    private static final int RGB_MAX_VAL = 256;

    public BufferedImage array_view_image_1_; //// buffered image  for creation of image
    Graphics2D array_view_graphix_1_;  ///// buffer graphics object for offpainting
    private String name_;   //// Slide name
    private int spot_size_;  /// x or y size of spot
    private int loop_cnt_;
    int col_scale_height_ = 60;  /// size of color distribution border at top of image
    int border_correction_ = 20;  /// additional border at bottom, left, right of image
    private int meta_gap_size_;
    int show_colorscale_;
    private int show_metagap_;
    int view_mode_;

    float max_intens_;
    MicroArrayData array_data_; /// data of the slide to be shown
    private Color[] color_table_;
    private JPopupMenu pop_menu_;  /// popmup menu (additional options for viewer)
    private JPanel panel_;   /// arrayview panel object
    int mouse_x_;  /// x position of mouse if clicked for menu down
    int mouse_y_;  /// y position of mouse if clicked for menu down
    private float scal_factor_;

    /**
     * Initialisiert den View. Es wird die BufferedImage generiert und der View
     * ausgestattet
     * @param info_set
     */
    public OverUnderExpViewer(Vector info_set)
    {
        int[] dummy_int = new int[4];
        array_data_ = (MicroArrayData) info_set.get(0);
        name_ = array_data_.slide_name_;
        panel_ = this;
        // info_set must hold the MicroArrayData at index 0 and an int[4] at index 1: {view mode,
        // metagap on (1), color scale flag, spot size}.
        dummy_int = (int[]) info_set.get(1);  /// general infos for array_view, like  slidemode ratio/intens etc.
        view_mode_ = dummy_int[0];
        show_metagap_ = dummy_int[1];
        show_colorscale_= dummy_int[2];
        spot_size_ = dummy_int[3];

        // The gap is counted in spot cells, not pixels: with spot size 4 the gap is 4 cells, so 16
        // pixels between blocks.
        if (show_metagap_ == 1) meta_gap_size_=spot_size_;
        else meta_gap_size_=0;  //// if turned off

        // Must run after meta_gap_size_ and spot_size_ are set, because the layout uses both.
        createImage();
        setToolTipText("Slide " + name_ + " - arrayview");
    }

    /**
     * Erzeugt den Farbencode. Hat das Viewmode Interesse, wird View mit Rot, bei
     * Referenz mit Grün gekennzeichnet.
     */
    void colorLookupTable(){
        color_table_ = new Color[256];


        switch (view_mode_)
        {


         case 500 : // 16bit intens mode
              for (loop_cnt_=0;loop_cnt_< 256  ; loop_cnt_++)
              {
                 color_table_[loop_cnt_]= new Color (loop_cnt_,0,0);
              }
              break;

          case 501 : // ratio mode
                   for (loop_cnt_=0;loop_cnt_< 256 ; loop_cnt_++)
                   {
                      color_table_[loop_cnt_]= new Color (loop_cnt_,0,0);
                   }
                   break;

           case 502 : // 16bit intens mode
                for (loop_cnt_=0;loop_cnt_< 256; loop_cnt_++)
                {
                    color_table_[loop_cnt_]= new Color (0,loop_cnt_,0);
                }
                break;

            case 503 : // ratio mode
                      for (loop_cnt_=0;loop_cnt_< 256 ; loop_cnt_++)
                      {
                         color_table_[loop_cnt_]= new Color (0,loop_cnt_,0);
                      }
                      break;



          //// use ratio view as default
          default : // ratio mode
            for (loop_cnt_=0;loop_cnt_< 256 ; loop_cnt_++)
            {
               color_table_[loop_cnt_]= new Color (loop_cnt_,0,0);
            }
              break;
        }
    }

  /***
    * Creates the image and paints the spots into it
    */

    public void createImage()      //// create buffered image and paint it
    {


        Vector grid_object_vector = array_data_.getGridObject();
        Vector array_info_vector = array_data_.getSlide_information_vector_();
        int sing_col_max = 0;
        int sing_row_max = 0;
        int meta_col_max = 0;
        int meta_row_max = 0;
        int[] result_col,result_row;
        int[] meta_col, meta_row, sing_col, sing_row;
        // The spot count comes from the first entry of the slide information; every per-spot array
        // below is sized by it, so the grid and data arrays must be at least this long.
        int num_spots=((int[]) array_info_vector.get(0))[0];

        meta_col = new int[num_spots];
        meta_row = new int[num_spots];
        sing_col = new int[num_spots];
        sing_row = new int[num_spots];
        result_col = new int[num_spots];
        result_row = new int[num_spots];

        int[] spot_pos_x = new int[num_spots]; /// merges result col and singcol so final new spotxpos
        int[] spot_pos_y = new int[num_spots];

        float[] plot_data_1  = new float [num_spots];  /// hold intensity values from genes (LMEDIAN and RMEDIAN)
        float[] plot_data_2  = new float [num_spots];  /// hold intensity values from genes (LMEDIAN and RMEDIAN)
        int plot_data_flag_[] = new int[num_spots];
        String spot_gene_name_[] = new String[num_spots];

        String frame_title = "Digital Genes";  /// primer title/stat information bar

        // Grid entries 1 to 4 are block column, block row, column in block and row in block; block
        // numbers start at 1, as the "- 1" below shows.
        meta_col = (int[]) grid_object_vector.get(1);  /// arrayheightnpositions deliver info which block
        meta_row = (int[]) grid_object_vector.get(2);
        sing_col = (int[]) grid_object_vector.get(3);
        sing_row = (int[]) grid_object_vector.get(4);

        sing_col_max = MathFunctions.max(sing_col);    //max sing col ,  max in array
        sing_row_max = MathFunctions.max(sing_row);    //max sing row ,  max in array
        meta_col_max = MathFunctions.max(meta_col);    //max meta col number->det size!
        meta_row_max = MathFunctions.max(meta_row);    //max meta row
            //// calculation of x and y positions and size of image
        int x_origin = border_correction_;
        int y_origin = border_correction_ + col_scale_height_;

        for (loop_cnt_ =0;loop_cnt_< num_spots ;loop_cnt_ ++)
        {
            // Example: column in block 3, block 2, largest column in block 10, gap 4 gives 3 + 1 *
            // (10 + 4) = 17; at spot size 4 that is x = 17 * 4 + 20 = 88.
            result_col[loop_cnt_]   = sing_col[loop_cnt_] + (meta_col[loop_cnt_] - 1) * (sing_col_max + meta_gap_size_);   /// MAPPING ON FULL POSITION !!
            result_row[loop_cnt_]   = sing_row[loop_cnt_] + (meta_row[loop_cnt_] - 1) * (sing_row_max + meta_gap_size_);   /// MAPPING ON FULL POSITION !!
            spot_pos_x[loop_cnt_]  = (result_col[loop_cnt_] * spot_size_) +  x_origin;  //// mapping on x/y axis in new image, value, origin x and y, products length of x and y
            spot_pos_y[loop_cnt_]  = (result_row[loop_cnt_] * spot_size_) +  y_origin;

        }

         /// determine the image size

        int image_size_x =  meta_col_max * sing_col_max * spot_size_
                + (meta_col_max - 1) * meta_gap_size_ * spot_size_ + 2 * border_correction_;

        // The height also adds the header band, which sits above y_origin.
        int image_size_y =  meta_row_max * sing_row_max * spot_size_
                + (meta_row_max - 1) * meta_gap_size_ * spot_size_ + 2 * border_correction_ + col_scale_height_;

        /// check min x size
        if (image_size_x < 256) image_size_x = 256;


        // Three bytes per pixel and no alpha, so the gray fill below covers every pixel.
        array_view_image_1_ = new BufferedImage(image_size_x, image_size_y, BufferedImage.TYPE_3BYTE_BGR);  //// create image with exact size of spots+meta-gap + the border correction
        array_view_graphix_1_ = (Graphics2D) array_view_image_1_.getGraphics();  /////create graphics object for off painting

            /// FILLS BACKGROUND gray
             array_view_graphix_1_.setColor(new Color(100,100,100));
             array_view_graphix_1_.setColor(Color.GRAY);
             array_view_graphix_1_.fillRect(0,0,array_view_image_1_.getWidth(), array_view_image_1_.getHeight());

             /// pack slide informations from array object into variables

    
        plot_data_1=array_data_.getF635median();
        plot_data_2=array_data_.getF532median();
        
        // Turns the red (F635) and green (F532) medians into log2(R/G) per spot, reusing
        // plot_data_1.
        plot_data_1=MathFunctions.ratioOfArrays(plot_data_1, plot_data_2);
        plot_data_1=MathFunctions.log2(plot_data_1);
        	
        
        plot_data_flag_=array_data_.flag_;
        spot_gene_name_=array_data_.gene_name_;

        // The header is drawn after the background fill and before the spots; spots start at y =
        // 80, below the 60-pixel header band.
        paintHeader();  //// paint the header of the bufferimage  and the stat information

        array_view_graphix_1_.setColor(Color.black);

        for (loop_cnt_ =0;loop_cnt_< num_spots;loop_cnt_ ++)   /// go through the interesting plot data (all)
        {
        	array_view_graphix_1_.setColor(spotColor(plot_data_1[loop_cnt_], loop_cnt_));
               
            
            // Checked after the ratio color so a flagged spot (-100) is always dark gray whatever
            // its ratio.
            if (plot_data_flag_[loop_cnt_]==-100) array_view_graphix_1_.setColor(Color.darkGray);   /// if a flagged gene (ABSENT) -> bright dark gray
            array_view_graphix_1_.fillRect(spot_pos_x[loop_cnt_],spot_pos_y[loop_cnt_],spot_size_,spot_size_);

        }


    }

    /**
     * Colour of a spot: a log2 ratio above 1.5 (about 2.83-fold red over green) is red, below -1.5
     * is blue, anything between is white.
     */
    Color spotColor(float log_ratio, int spot)
    {
        if(log_ratio > 1.5)
            return Color.red;
        if(log_ratio < -1.5)
            return Color.blue;
        return Color.white;
    }

      /////////  get Colortable entry depending if interest chanel is ref ch or not interest chanel
    Color getColorFromTable(float prim_intens,float sek_intens, boolean pre_scaled)
    {
        int lookup_index_prim,lookup_index_sek;
        Color red_green_mix;

        scal_factor_=max_intens_/256;   //// scale this ratio value with the scaling factor endvalue 256

        if (sek_intens==0)  /// if no ref ch  --- simple view mode
        {
           if(prim_intens > MAX_INTENS_VAL)
           {
              prim_intens = MAX_INTENS_VAL;
           }

            if (pre_scaled) lookup_index_prim =Math.round(prim_intens); ///scaling to 256 values per channel
            else  lookup_index_prim =Math.round(prim_intens/scal_factor_);

            if (lookup_index_prim>=256) lookup_index_prim=255;
            return color_table_[lookup_index_prim];
        }
        else     /// if there is a ref ch either, normal dual channel view
        {
           if(prim_intens > MAX_INTENS_VAL)
           {
              prim_intens =  MAX_INTENS_VAL;
           }

           if(sek_intens > MAX_INTENS_VAL)
           {
              sek_intens =  MAX_INTENS_VAL;
           }


            if (pre_scaled)
            {
                 lookup_index_prim =Math.round(prim_intens); ///scaling to 256 values per channel
                 lookup_index_sek =Math.round(sek_intens);
            }
            else
            {
                 lookup_index_prim =Math.round(prim_intens/400.0f); ///scaling to 256 values per channel
                 lookup_index_sek =Math.round(sek_intens/400.0f);
            }
            if (lookup_index_prim>256)lookup_index_prim=256;  /// overflow correction
            if (lookup_index_sek>256)lookup_index_sek=256;       /// overflow correction

            red_green_mix = new Color(lookup_index_prim, lookup_index_sek,0  );
            return red_green_mix;
        }
    }

    //////// paint image
   public void paint(Graphics g)
    {
        // Draws the prepared image only; the panel is resized to the image on every paint so an
        // enclosing scroll pane sees its full size.
        g.drawImage(array_view_image_1_,0,0, this);
        this.setSize(array_view_image_1_.getWidth(),array_view_image_1_.getHeight());          /// this surface/frame used by
        this.setPreferredSize(new Dimension( array_view_image_1_.getWidth(),array_view_image_1_.getHeight()));
    }

    /**
     * Delegates to paint so Swing's component painting shows the same buffered image.
     */
    public void paintComponent(Graphics g)
    {
        paint(g);
    }

    /**
     * Malt den Kopfbereich des Bildes mit den Farbbalken fuer ueber- und
     * unterexprimierte Gene sowie dem Namen des Slides.
     * Das Malen wir im BufferedImage übernommen
     */

    void paintHeader()                  /// paint the color legend of the header - bufferimage
    {
        array_view_graphix_1_.setColor(Color.black);  
        array_view_graphix_1_.fillRect(0,0,array_view_image_1_.getWidth(),col_scale_height_);

           // The header is split into thirds: red, white and blue bars, each 20 pixels high (60 -
           // 40).
           int sing_col_width = (int)array_view_image_1_.getWidth()/3;

           array_view_graphix_1_.setColor(Color.red);
           array_view_graphix_1_.fillRect(0,0,sing_col_width,col_scale_height_-40);
           array_view_graphix_1_.setColor(Color.white);
           array_view_graphix_1_.fillRect(sing_col_width+1,0,(array_view_image_1_.getWidth() - sing_col_width),col_scale_height_-40);
           array_view_graphix_1_.setColor(Color.blue);
           array_view_graphix_1_.fillRect(array_view_image_1_.getWidth() - sing_col_width+1,0,array_view_image_1_.getWidth(),col_scale_height_-40);

           String channel = "log-Ratios";
           array_view_graphix_1_.setColor(Color.white);

           // Labels sit at y = 32, below the bars; the slide name sits at the bottom of the
           // 60-pixel band.
           array_view_graphix_1_.drawString("> " + "1.5",0, 32);
           array_view_graphix_1_.drawString("< " + "-1.5",array_view_image_1_.getWidth() -60,  32);  //// draw the threshold labels
           array_view_graphix_1_.drawString("" + name_ + " ,  " + channel   ,2, col_scale_height_ -2);    /// draw slide name and mode
           array_view_graphix_1_.drawRect(0,0,array_view_image_1_.getWidth(),col_scale_height_-40);

          array_view_graphix_1_.drawLine(0,col_scale_height_,array_view_image_1_.getWidth(),col_scale_height_);
    }


}
