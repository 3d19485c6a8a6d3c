/*
 * Renders tree nodes whose user object carries a numeric type code, picking an icon per code, a
 * bold or plain font and selection colours. The default renderer sets text and state first, and
 * getNodeType supplies the code that selects the icon.
 */
package at.ixdavan.genome.marsclient;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class MyTreeCellRenderer extends DefaultTreeCellRenderer {
   private ImageIcon ClosedIcon;
   private ImageIcon OpenIcon;
   private ImageIcon marsIcon;
   private ImageIcon marsIconDisabled;
   private ImageIcon pageIcon;
   private ImageIcon pageDSIcon;
   private ImageIcon grayDirectoryIcon;
   private ImageIcon datasetIcon;

   /**
    * Images are classpath resources looked up relative to Explorer; ClosedIcon and OpenIcon load
    * the same file, so open and closed folders look alike.
    */
   public MyTreeCellRenderer() {
      this.ClosedIcon = new ImageIcon(Explorer.class.getResource("/at/ixdavan/genome/marsclient/images/Directory.gif"));
      this.OpenIcon = new ImageIcon(Explorer.class.getResource("/at/ixdavan/genome/marsclient/images/Directory.gif"));
      this.marsIcon = new ImageIcon(Explorer.class.getResource("/at/ixdavan/genome/marsclient/images/mars16.gif"));
      this.marsIconDisabled = new ImageIcon(Explorer.class.getResource("/at/ixdavan/genome/marsclient/images/mars16-Disabled.gif"));
      this.pageIcon = new ImageIcon(Explorer.class.getResource("/at/ixdavan/genome/marsclient/images/TreePage.gif"));
      this.pageDSIcon = new ImageIcon(Explorer.class.getResource("/at/ixdavan/genome/marsclient/images/TreePage-DS.gif"));
      this.grayDirectoryIcon = new ImageIcon(Explorer.class.getResource("/at/ixdavan/genome/marsclient/images/Directory-gray.gif"));
      this.datasetIcon = new ImageIcon(Explorer.class.getResource("/at/ixdavan/genome/marsclient/images/GenesisIcon16.gif"));
   }

   public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
      // Calling super first sets the label text and default state, which the settings below then
      // override; one instance is reconfigured and returned for every cell.
      super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
      // Selected cells get white text and navy selection colours; the label is not opaque then, so
      // the default renderer paints the selection background itself.
      if (sel) {
         this.setForeground(Color.white);
         this.setOpaque(false);
         this.setBackgroundSelectionColor(new Color(0, 0, 128));
         this.setBorderSelectionColor(new Color(0, 0, 128));
      } else {
         this.setOpaque(true);
      }

      // Font style 0 is plain and 1 is bold, so leaves show in plain 11-point Dialog and branches
      // in bold.
      if (leaf) {
         this.setFont(new Font("Dialog", 0, 11));
      } else {
         this.setFont(new Font("Dialog", 1, 11));
      }

      // Code 0, returned for nodes without TreeNodeContent, and every unlisted code both show the
      // folder icon; 46 and 50 share the dataset icon.
      switch (this.getNodeType(value)) {
         case 0:
            this.setIcon(this.ClosedIcon);
            this.setToolTipText(null);
            break;
         case 1:
            this.setIcon(this.marsIcon);
            this.setToolTipText(null);
            break;
         case 2:
            this.setIcon(this.marsIconDisabled);
            this.setToolTipText(null);
            break;
         case 30:
            this.setIcon(this.grayDirectoryIcon);
            this.setToolTipText(null);
            break;
         case 40:
            this.setIcon(this.pageIcon);
            this.setToolTipText(null);
            break;
         case 41:
            this.setIcon(this.pageDSIcon);
            this.setToolTipText(null);
            break;
         case 46:
         case 50:
            this.setIcon(this.datasetIcon);
            this.setToolTipText(null);
            break;
         default:
            if (expanded) {
               this.setIcon(this.ClosedIcon);
            } else {
               this.setIcon(this.ClosedIcon);
            }

            this.setToolTipText(null);
      }

      return this;
   }

   protected int getNodeType(Object node) {
      // The cast is unchecked, so the tree must hold DefaultMutableTreeNode instances; a null or
      // foreign user object yields 0.
      DefaultMutableTreeNode mtnode = (DefaultMutableTreeNode)node;
      if (mtnode.getUserObject() instanceof TreeNodeContent) {
         TreeNodeContent nc = (TreeNodeContent)mtnode.getUserObject();
         String nodeName = nc.getName();
         int nodeType = nc.getType();
         return nodeType;
      } else {
         return 0;
      }
   }
}
