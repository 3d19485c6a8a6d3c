/*
 * A setup page for the CV wizard with two read-only spin fields. One sets the number of groups,
 * from 2 up to half the parent's class count. The other sets the CV limit, from 0.1 to 1.0 in
 * steps of 0.1, starting at 0.5. updateWizard reads both values back into the parent wizard's
 * num_of_groups_ and cv_limit_.
 */
package at.ixdavan.genome.arraynormgui.gui.wizards;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCSpinField;
import com.klg.jclass.field.validate.JCFloatValidator;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.util.swing.JCListModel;
import com.klg.jclass.util.value.FloatValueModel;
import com.klg.jclass.util.value.IntegerValueModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class CalcCvSetupPanel extends JPanel
{
  
  private int allowed_numofgroups_;
  private CalcCvWizard parentwiz_;
  private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  private JPanel setuppanel_ = new JPanel();
  private GridLayout gridLayout1 = new GridLayout();
  private JLabel numgroups_label_ = new JLabel();
  private JCSpinField spin_1_;
  private JLabel cvlimit_label_ = new JLabel();
  private JCSpinField cvlimit_spinfield_;
  private JPanel textpanel_ = new JPanel();
  private JTextArea explain_text_ = new JTextArea();
  
  /**
   * Starting CV limit, and the value passed on when reading the spin field fails.
   */
  private float fixed_alpha_ = 0.5f;
  
  
  
  public CalcCvSetupPanel( CalcCvWizard parent_wiz )
  {
    parentwiz_ = parent_wiz;
    // Integer division: 7 classes allow up to 3 groups, giving picks 2 and 3.
    allowed_numofgroups_ = ( parentwiz_.num_of_classes_ / 2 );
    
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Resolves a class by name, turning ClassNotFoundException into NoClassDefFoundError.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  void jbInit() throws Exception
  {
    this.setLayout(verticalFlowLayout1);
    setuppanel_.setLayout(gridLayout1);
    gridLayout1.setColumns(2);
    gridLayout1.setRows(3);
    
    numgroups_label_.setText("Number of Groups");
    
    JCIntegerValidator iv = new JCIntegerValidator();
    // integerClass is resolved once and then reused from the static field.
    spin_1_ = new JCSpinField( (integerClass == null) ? ( integerClass = classForName("java.lang.Integer")): integerClass, iv);
    // With fewer than 2 classes the array size is negative, so jbInit throws here; the constructor
    // prints the exception, and the rest of the page is never built.
    Integer[] int_values = new Integer[allowed_numofgroups_-1];
    // Fills the pick list with 2 through allowed_numofgroups_; for 4 that gives {2,3,4} in an
    // array of size 3.
    for( int i = 2; i<(allowed_numofgroups_+1); ++i)
    {
      int_values[i-2] = new Integer(i);
    }
    iv.setAllowNull(false);
    iv.setMin(2);
    iv.setMax(allowed_numofgroups_);
    iv.setPickList(new JCListModel(int_values));
    iv.setSpinPolicy(2);
    JCInvalidInfo iii = spin_1_.getInvalidInfo();
    iii.setInvalidPolicy(4);
    spin_1_.setValueModel(new IntegerValueModel()); // set value model
    spin_1_.setValidator(iv); // set validator
    spin_1_.setInvalidInfo(iii); // set invalid info
    spin_1_.setEditable(false);
    
    cvlimit_label_.setText("CV Limit");
    
    cvlimit_spinfield_ = new JCSpinField();
    
    JCFloatValidator fv = new JCFloatValidator();
    fv.setIncrement(new Float(0.1f)); // increment value on spin buttons
    fv.setAllowNull(false); // don't allow null
    fv.setMax(1.0f);
    fv.setMin(0.1f);
    JCInvalidInfo fii = cvlimit_spinfield_.getInvalidInfo();
    fii.setInvalidPolicy(4);
    cvlimit_spinfield_.setValidator(fv);
    cvlimit_spinfield_.setValueModel(new FloatValueModel()); // set value model
    cvlimit_spinfield_.setInvalidInfo(fii); // set invalid info
    // The CV field starts at fixed_alpha_, so an unchanged page reports 0.5.
    cvlimit_spinfield_.setValue(new Float(fixed_alpha_));
    cvlimit_spinfield_.setEditable(false);

    explain_text_.setBackground(new Color(236, 233, 216));
    explain_text_.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    explain_text_.setText("This wizard helps you to setup cv-calculation:");
    explain_text_.append("\n1. Define the number of groups and alpha-level.");
    explain_text_.append("\n2. Assign classes to groups for testing.");
    this.add(setuppanel_, null);
    setuppanel_.add(numgroups_label_, null);
    setuppanel_.add(spin_1_, null);
    setuppanel_.add(cvlimit_label_, null);
    setuppanel_.add(cvlimit_spinfield_, null);
    this.add(textpanel_, null);
    textpanel_.add(explain_text_,null);
    
  }
  
  public void updateWizard()
  {
    // The integer value model makes the spin value an Integer.
    Integer numGroups = ( Integer ) spin_1_.getValue();
    parentwiz_.num_of_groups_ = numGroups.intValue();
    
    BigDecimal bdm = null;
    try
    {
      // If the value is not a BigDecimal, the exception is printed and fixed_alpha_ keeps its
      // previous value, which is still passed to the wizard.
      bdm = (BigDecimal) cvlimit_spinfield_.getValue();
      fixed_alpha_ = bdm.floatValue();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    parentwiz_.cv_limit_ = fixed_alpha_;
  }
  
  
  /**
   * Lazily filled cache for the Integer class used by the group spin field.
   */
  static Class integerClass;
}
