/*
 * Windows look-and-feel file chooser UI that rearranges the bottom area. After the stock
 * components are installed, it pulls the file-name and file-type labels, the name field, the type
 * combo box and, when present, the approve and cancel buttons out of their nested panels by fixed
 * child indices. It then empties those panels and lays the pieces out again in one GridBagLayout
 * on the bottom panel: labels in column 0, field and combo box in column 1, buttons in column 2.
 */
package at.ixdavan.genome.utils;

import com.sun.java.swing.plaf.windows.WindowsFileChooserUI;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.plaf.ComponentUI;

public class FileChooserUIFix extends WindowsFileChooserUI
{
    public FileChooserUIFix(JFileChooser filechooser)
    {
        super(filechooser);

        System.err.println("FileChooserUIFix(JFileChooser) " + System.getProperty("os.name"));
    }

    /**
     * Static factory with the signature that Swing's UIManager calls reflectively to create a UI
     * delegate for a component.
     */
    public static ComponentUI createUI( JComponent c )
    {
        return new FileChooserUIFix( (JFileChooser)c );
    }

    /**
     * Every lookup and cast runs before any removeAll. If the stock panel lacks the expected
     * children or types, the exception returns early and the stock layout stays as installed.
     */
    public void installComponents( JFileChooser fc )
    {
        super.installComponents( fc );

        JPanel bottomPanel = null;
        JPanel labelPanel  = null;
        JPanel filePanel   = null;
        JLabel fileNameLabel  = null;
        JLabel fileTypeLabel  = null;
        JTextField fileNameField  = null;
        JComboBox  fileTypeBox = null;
        JButton approveButton = null;
        JButton cancelButton  = null;
        try
        {
            bottomPanel       = getBottomPanel();
            labelPanel        = (JPanel)bottomPanel.getComponent(0);
            filePanel         = (JPanel)bottomPanel.getComponent(2);
            fileNameLabel     = (JLabel)labelPanel.getComponent(0);
            fileTypeLabel     = (JLabel)labelPanel.getComponent(2);
            fileNameField     = (JTextField)filePanel.getComponent(0);
            fileTypeBox       = (JComboBox)filePanel.getComponent(2);
            // The button panel is taken from index 4 only when the bottom panel has more than four
            // children; otherwise both buttons stay null and no button column is added.
            if(bottomPanel.getComponentCount()>4)
            {
                JPanel buttonPanel= (JPanel)bottomPanel.getComponent(4);
                approveButton     = (JButton)buttonPanel.getComponent(1);
                cancelButton      = (JButton)buttonPanel.getComponent(3);
                buttonPanel.removeAll();
            }

            labelPanel.removeAll();
            filePanel.removeAll();
            bottomPanel.removeAll();
        }
        catch(Exception e)
        {
            return;
        }


        bottomPanel.setLayout( new GridBagLayout() );

            add( bottomPanel, fileNameLabel, 0, 0, 0, 0 );
            add( bottomPanel, fileTypeLabel, 0, 1, 0, 0 );
            add( bottomPanel, fileNameField, 1, 0, 100, 4);
            add( bottomPanel, fileTypeBox, 1, 1, 100, 4);

        if(approveButton != null)
        {
            add( bottomPanel, approveButton, 2, 0, 0, 10 );
            add( bottomPanel, cancelButton, 2, 1, 0, 10 );
        }

    }

    /**
     * Places one cell with a top inset of 4 and the given left inset. A weightX of 100 on the
     * field column takes the extra width, weight-0 columns keep their preferred size, and every
     * cell is filled horizontally and anchored west.
     */
    private void add( JPanel panel, JComponent component, int x, int y, int weightX, int leftInset )
    {
        GridBagConstraints gbc = new GridBagConstraints( x, y, 1, 1, weightX,
                                                         0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                                         new Insets( 4, leftInset, 0, 0 ), 0, 0 );
        panel.add( component, gbc );

    }

}
