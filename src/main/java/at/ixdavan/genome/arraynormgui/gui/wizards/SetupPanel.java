/*
 * Builds the first wizard step, where the experiment name, a short info text and the number of
 * classes are entered. The constructor builds the fields in jbInit. When an info vector is given,
 * it then loads values from it and locks those fields. updateWizard later copies the formatted
 * field values, the class count and a fixed code into the owning ExperimentSetup. Class objects
 * for the field types are looked up once and cached in static fields.
 */
package at.ixdavan.genome.arraynormgui.gui.wizards;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.klg.jclass.field.JCComboField;
import com.klg.jclass.field.JCSpinField;
import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.util.swing.JCListModel;
import com.klg.jclass.util.value.IntegerValueModel;

import java.awt.Font;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Set the parameters for the experiment
 */
public class SetupPanel extends JPanel {
    protected static boolean allow_exit = false;
    ExperimentSetup parent_wiz_;
    private JPanel set_panel_ = new JPanel();
    JCComboField combo_1_;
    JLabel header_label_;
    JLabel info_label_;
    JCTextField text_1_;
    JCSpinField spin_1_;
    JCTextField text_2_;
    JCTextField text_3_;

    /**
     * With expinfo, entry 0 fills the name, entry 2 fills the info and entry 3 fills the class
     * count. Entry 1 is not read. The vector must therefore hold at least four entries.
     */
    public SetupPanel(ExperimentSetup parentwiz,Vector expinfo) {
        parent_wiz_=parentwiz;
        try {
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        if (expinfo!=null){
            text_1_.setValue((String)expinfo.get(0));
            text_3_.setValue((String)expinfo.get(2));
            // Entry 3 must be an Integer, because updateWizard casts the spinner value back to
            // Integer.
            spin_1_.setValue((Object)expinfo.get(3));
            //set the TextFields and the spinner View not editable
            text_1_.setEnabled(false);
            text_3_.setEnabled(false);
            spin_1_.setEnabled(false);
        }
    }

    public SetupPanel(ExperimentSetup parentwiz){
        this(parentwiz,null);
    }

    static Class integerClass;
    static Class stringClass;
    
    /**
     * Turns a missing class into a NoClassDefFoundError, an unchecked error, so callers need no
     * checked-exception handling.
     */
    private static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    

    /**
     * put all parameter fields in panel
     */
    void jbInit() throws Exception {
        this.setLayout(new VerticalFlowLayout());
        JLabel lab;
        //setup description labels
        header_label_ =  new JLabel("Step 1: General Information");        
        header_label_.setFont(new Font("Dialog", 1, 14));
        info_label_=new JLabel("Edit general parameters like experiment name and number of experimental classes.");
        info_label_.setFont(new Font("Dialog", 0, 12));
        //experiment name
        set_panel_.setLayout(new GridLayout(5,2,5,5));
        lab = new JLabel("Experiment Name:");
        set_panel_.add(lab);
        // The String class is looked up on first use and stored in stringClass, so the second text
        // field reuses the cached value.
        set_panel_.add(text_1_ = new JCTextField(stringClass == null ? stringClass = classForName("java.lang.String") : stringClass));
        text_1_.setToolTipText("enter experiment name");
        text_1_.setName("Experiment Name");
        text_1_.setValue("First");
//      additional info
        lab = new JLabel("Short Info:");
        set_panel_.add(lab);
        set_panel_.add(text_3_ = new JCTextField(stringClass == null ? stringClass = classForName("java.lang.String") : stringClass));
        text_3_.setToolTipText("enter additional info about experiment");
        text_3_.setName("Short Info");
        text_3_.setValue("");
        //number of classes
        lab = new JLabel("Number of Classes:");
        set_panel_.add(lab);
        //Number of Classes
        JCIntegerValidator iv = new JCIntegerValidator();
        // The spinner is typed to Integer and checked by iv, which is set up below before being
        // attached.
        spin_1_ = new JCSpinField(integerClass == null ? integerClass = classForName("java.lang.Integer") : integerClass, iv);
        //Number of Classes JCListModel
        Integer int_values[] = new Integer[30];
        for (int i = 0; i < 30; i++) {
            int_values[i] = new Integer(i + 1);
        }
        //Now set up validator for the value to be greater than 0.
        iv.setAllowNull(false);
        // The validator rejects empty input and anything below 1, so at least one class is always
        // required. The pick list offers 1 to 30.
        iv.setMin(1);
        iv.setPickList(new JCListModel(int_values));
        //Attach to the JCSpinField.
        spin_1_.setValueModel(new IntegerValueModel());
        spin_1_.setValidator(iv);
        spin_1_.setToolTipText("predefine the number of classes in the experiment");
        spin_1_.setName("Number of Classes:");
        spin_1_.setEditable(true);
        set_panel_.add(spin_1_);

        //add components to the main panel
        this.add(header_label_);
        this.add(info_label_);
        this.add(set_panel_);
    }

    /**
     * write the experiment parameters to the wizards member variables
     */
    public void updateWizard() {
        // Both text values pass through their field's validator format, so the wizard receives the
        // same string form the field shows.
        parent_wiz_.exp_name_=text_1_.getValidator().format(text_1_.getValue());
        parent_wiz_.short_info_=text_3_.getValidator().format(text_3_.getValue());
        Integer numClasses=(Integer)spin_1_.getValue();
        parent_wiz_.num_classes_=numClasses;
        // The chip_physio_ code is always set to 700 here, whatever was entered.
        parent_wiz_.chip_physio_=700;
    }
}
