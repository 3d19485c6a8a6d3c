/*
 * Modal dialog that combines an embedded JFileChooser with a combo box of upload types and its own
 * Open and Cancel buttons. The caller passes a vector of FileUploadTypeVO and shows the dialog.
 * Once the blocking setVisible returns, the caller reads getReturnOption, getSelectedFile and
 * getUploadType. Open records the chosen file and the chosen type's pathname and hides the dialog,
 * while Cancel only sets the cancel option and hides it.
 */
package at.ixdavan.genome.marsclient;

import at.ixdavan.genome.marsclientaxis.generated.FileUploadTypeVO;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class UploadFileChooser extends JDialog {
  private JPanel panelMain = new JPanel();
  private JPanel jPanelCenter = new JPanel();
  private JPanel jPanelControl = new JPanel();
  private JPanel jPanelElements = new JPanel();
  private BorderLayout borderLayoutMain = new BorderLayout();
  private GridBagLayout gridBagLayoutButtons = new GridBagLayout();
  private GridBagLayout gridBagLayoutElements = new GridBagLayout();
  private JFileChooser jFileChooser = new JFileChooser();
  private JComboBox jComboBoxFileTypes = new JComboBox();
  private JLabel jLabelFileType = new JLabel();
  private Vector fileUploadTypes = null;
  private JButton jButtonCancel = new JButton();
  private JButton jButtonOpen = new JButton();

  private File file_;
  private String uploadType_;
  /**
   * Starts at RETURNOPTION_CANCEL, so closing the dialog by any means other than Open reports
   * cancel; the file and upload type then stay null unless an earlier Open set them.
   */
  private int returnoption_ = 0;

  public final static int RETURNOPTION_OPEN=1;
  public final static int RETURNOPTION_CANCEL=0;
  GridBagLayout gridBagLayoutCenter = new GridBagLayout();


  public UploadFileChooser(java.awt.Frame frame, String title, Vector fileUploadTypes) {
    // Passing true makes the dialog modal, so setVisible(true) blocks the caller until a button
    // hides the dialog.
    super(frame, title, true);
    this.fileUploadTypes=fileUploadTypes;
    // Any exception while building the layout is printed, and the constructor then returns
    // normally with the dialog built only as far as it got.
    try {
      jbInit();
      pack();
    }catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public UploadFileChooser(Vector fileUploadTypes) {
    this(null, "", fileUploadTypes);
  }


  private void jbInit() throws Exception {
    panelMain.setLayout(borderLayoutMain);
    jLabelFileType.setToolTipText("");
    jLabelFileType.setText("File UploadType");
    jPanelCenter.setLayout(gridBagLayoutCenter);
    jPanelElements.setLayout(gridBagLayoutElements);
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new UploadFileChooser_jButtonCancel_actionAdapter(this));
    jButtonOpen.setText("Open");
    jButtonOpen.addActionListener(new UploadFileChooser_jButtonOpen_actionAdapter(this));
    jPanelControl.setLayout(gridBagLayoutButtons);
    jPanelControl.setAlignmentX( (float) 0.5);
    jPanelControl.setAlignmentY( (float) 0.5);
    this.getContentPane().add(panelMain);
    panelMain.add(jPanelCenter, BorderLayout.SOUTH);
    // Hides the chooser's own approve and cancel buttons; the dialog's Open button reads the
    // chooser's current selection instead.
    jFileChooser.setControlButtonsAreShown(false);
    jPanelCenter.add(jFileChooser,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 195, 0));
    jPanelCenter.add(jPanelElements,  new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 549, 0));
    jPanelElements.add(jLabelFileType, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 0, 0));
    jPanelElements.add(jComboBoxFileTypes, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 10), 0, 0));
    jPanelCenter.add(jPanelControl,  new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 542, 0));
    jPanelControl.add(jButtonOpen,         new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanelControl.add(jButtonCancel,       new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        // A blank placeholder at index 0 shifts every type by one, so combo index i+1 shows
        // fileUploadTypes element i.
        jComboBoxFileTypes.addItem("");
        for (int i=0; i<fileUploadTypes.size(); i++){
          jComboBoxFileTypes.addItem(((FileUploadTypeVO)fileUploadTypes.get(i)).getDisplayname());
        }

  }

  void jButtonOpen_actionPerformed(ActionEvent e) {
    // Open does nothing, and the dialog stays visible, while no file is selected or the chosen
    // item is the blank placeholder; the comparison is by reference against the same "" literal
    // added in jbInit.
    if (jFileChooser.getSelectedFile()!=null&&(jComboBoxFileTypes.getSelectedItem()!=""))
    {
      // Undoes the placeholder shift: choosing combo index 2 reads vector element 1.
      uploadType_ = ((FileUploadTypeVO)fileUploadTypes.get(jComboBoxFileTypes.getSelectedIndex()-1)).getPathname();
      file_ = jFileChooser.getSelectedFile();
      returnoption_ = RETURNOPTION_OPEN;
      this.setVisible(false);
    }
  }
  /**
   * Only the option and the visibility change, so a file and type stored by an earlier Open on the
   * same dialog remain readable.
   */
  void jButtonCancel_actionPerformed(ActionEvent e) {
    returnoption_=RETURNOPTION_CANCEL;
    this.setVisible(false);
  }
  public String getUploadType(){
    return uploadType_;
  }
  public File getSelectedFile(){
    return file_;
  }
  public int getReturnOption(){
    return returnoption_;
  }

}
