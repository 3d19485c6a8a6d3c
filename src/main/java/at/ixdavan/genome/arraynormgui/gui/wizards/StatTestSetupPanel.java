/*
 * Builds the first wizard page as a two-column grid of labels and inputs, and on request copies
 * those inputs into the owning wizard. The constructor reads the wizard's class count and test
 * code, so the wizard must set both before it creates the panel. jbInit lays out the controls
 * once. updateWizard is called later by the wizard to write the group count, alpha and Bonferroni
 * flag into the wizard's public fields, with alpha_level_ keeping the last value read.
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

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * First wizard page: shows the fixed group count of 2 (for the ANOVA a group count from 2 to half
 * the classes) and collects the alpha level and the Bonferroni choice, which updateWizard copies
 * into the parent wizard.
 */
public class StatTestSetupPanel extends JPanel {
  /**
   * Upper bound for the ANOVA group spinner: half the class count, rounded down by integer
   * division.
   */
  private int allowed_numofgroups_;
  private javax.swing.JLabel alpha_label_;
  private com.klg.jclass.field.JCSpinField alphalev_spinfield_;
  private javax.swing.JCheckBox bonferroni_checkbox_;
  private javax.swing.JLabel bonferroni_label_;
  /**
   * Cached Integer class object, loaded on first use through classForName and, being static,
   * shared by all instances.
   */
  static Class integerClass;
  private javax.swing.JTextArea explain_text_;
  private javax.swing.JLabel fix_groups_label_;
  private java.awt.GridLayout gridLayout1;
  private javax.swing.JLabel header_label_;
  private javax.swing.JLabel numgroups_label_;
  private StatTestWizard parentwiz_;
  private javax.swing.JPanel setuppanel_;
  private com.klg.jclass.field.JCSpinField spin_1_;
  private javax.swing.JPanel textpanel_;
  private com.borland.jbcl.layout.VerticalFlowLayout verticalFlowLayout1 =
      new VerticalFlowLayout();
  /**
   * Alpha shown when the page opens, and the value updateWizard falls back on if reading the
   * spinner fails.
   */
  private float alpha_level_;

  public StatTestSetupPanel(StatTestWizard parent_wiz) {
    setuppanel_ = new JPanel();
    gridLayout1 = new GridLayout();
    numgroups_label_ = new JLabel();
    alpha_label_ = new JLabel();
    bonferroni_label_ = new JLabel();
    bonferroni_checkbox_ = new JCheckBox();
    textpanel_ = new JPanel();
    explain_text_ = new JTextArea();
    fix_groups_label_ = new JLabel();
    // Must be set before jbInit, which seeds the alpha spinner from it.
    alpha_level_ = 0.05f;

    parentwiz_ = parent_wiz;
    // Example: 7 classes give 7 / 2 = 3, so the ANOVA can use 2 or 3 groups. parentwiz_ must be
    // assigned first, and jbInit below depends on this value.
    allowed_numofgroups_ = (parentwiz_.num_of_classes_ / 2);
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Loads a class by name, turning the checked ClassNotFoundException into an unchecked
   * NoClassDefFoundError so the call can sit inside a field-assigning expression.
   */
  static Class classForName(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  void jbInit() throws Exception {
    this.setLayout(verticalFlowLayout1);
    setuppanel_.setLayout(gridLayout1);
    gridLayout1.setColumns(2);
    gridLayout1.setRows(3);
    header_label_ = new JLabel("General Information");
    header_label_.setFont(new java.awt.Font("Dialog", 1, 14));
    numgroups_label_.setText("Number of Groups");
    fix_groups_label_.setText("2");
    // One validator bounds and lists the allowed group counts. The spinner is not editable, so its
    // value comes only from spinning through this list.
    JCIntegerValidator iv = new JCIntegerValidator();
    spin_1_ = new JCSpinField( (integerClass == null ?
                                integerClass = classForName("java.lang.Integer") :
                                integerClass), iv);
    // Fills the pick list with 2 through allowed_numofgroups_ at index i - 2. With 3 allowed
    // groups the array has 2 slots holding 2 and 3.
    Integer[] int_values = new Integer[allowed_numofgroups_ - 1];
    for (int i = 2; i < (allowed_numofgroups_ + 1); i++) {
      int_values[i - 2] = new Integer(i);
    }

    iv.setAllowNull(false);
    iv.setMin(2);
    iv.setMax(allowed_numofgroups_);
    iv.setPickList(new JCListModel(int_values));
    iv.setSpinPolicy(2);
    JCInvalidInfo iii = spin_1_.getInvalidInfo();
    iii.setInvalidPolicy(4);
    spin_1_.setValueModel(new IntegerValueModel());
    spin_1_.setValidator(iv);
    spin_1_.setInvalidInfo(iii);
    spin_1_.setEditable(false);
    alpha_label_.setText("Alpha level");
    alphalev_spinfield_ = new JCSpinField();
    // Alpha steps by 0.01 between 0.01 and 1.00, and null is refused.
    JCFloatValidator fv = new JCFloatValidator();
    fv.setIncrement(new Float(0.01));
    fv.setAllowNull(false);
    fv.setMax(1.00f);
    fv.setMin(0.01f);
    JCInvalidInfo fii = alphalev_spinfield_.getInvalidInfo();
    fii.setInvalidPolicy(4);

    alphalev_spinfield_.setValidator(fv);
    alphalev_spinfield_.setValueModel(new FloatValueModel());
    alphalev_spinfield_.setInvalidInfo(fii);
    alphalev_spinfield_.setValue(new Float(alpha_level_));
    alphalev_spinfield_.setEditable(false);
    bonferroni_label_.setText("Bonferroni correction");

    // Bonferroni correction by default performed
    bonferroni_checkbox_.setSelected(true);
    explain_text_.setBackground(new java.awt.Color(236, 233, 216));
    explain_text_.setFont(new java.awt.Font("Dialog", 0, 12));
    explain_text_.setText("This wizard helps to setup for T-test or U-test:");
    explain_text_.append("\n1. Define the number of groups and alpha-level.");
    explain_text_.append("\n2. Assign classes to groups for testing.");
    add(header_label_);
    add(textpanel_, null);

    textpanel_.add(explain_text_, null);
    add(setuppanel_, null);
    setuppanel_.add(numgroups_label_, null);
    // The group row shows a fixed "2", and updateWizard writes 2 as the group count, except for
    // the ANOVA.
    setuppanel_.add(parentwiz_.which_test_ == 3005 ? (JComponent) spin_1_ : fix_groups_label_, null);

    setuppanel_.add(alpha_label_, null);
    setuppanel_.add(alphalev_spinfield_, null);
    setuppanel_.add(bonferroni_label_, null);
    setuppanel_.add(bonferroni_checkbox_, null);

  }

  public void updateWizard() {
    // Only the ANOVA reads the spinner; every other test gets exactly two groups.
    parentwiz_.num_of_groups_ = parentwiz_.which_test_ == 3005 ? ((Integer) spin_1_.getValue()).intValue() : 2;
    BigDecimal bdm = null;
    try {
      // The float value model hands back a BigDecimal. If the read or the cast fails, alpha_level_
      // keeps its previous value, so alpha is never left unset.
      bdm = (BigDecimal) alphalev_spinfield_.getValue();
      alpha_level_ = bdm.floatValue();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // The float is widened into the wizard's double field, so the stored alpha carries the float's
    // rounding, for example 0.05f is not exactly 0.05 as a double.
    parentwiz_.alpha_level_ = alpha_level_;
    parentwiz_.bonferroni_ = bonferroni_checkbox_.isSelected();
  }
}
