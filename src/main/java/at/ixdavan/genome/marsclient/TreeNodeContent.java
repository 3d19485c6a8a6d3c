/*
 * Holds the data of one tree node: a display name, an integer type code, a content object, an
 * optional attachment, an XML DOM node and a temporary file, kept in public fields that also have
 * accessors. toString returns the name, so views that label objects by toString show it.
 */
package at.ixdavan.genome.marsclient;

import java.io.File;

import org.w3c.dom.Node;

public class TreeNodeContent
{
    public String name;
    public int type;
    public Object content;
    public Object attachment;
    public Node XMLNode;
    public boolean persistent = false;

    public File tmpFile = null;

    public TreeNodeContent(String name, int type, Object content)
    {
        this.name = name;
        this.type = type;
        this.content = content;
        // Every constructed instance starts persistent, even though the field defaults to false.
        this.persistent = true;
    }

    public boolean isPersistent(){
      return persistent;
    }

    public void setPersistent(boolean persistent){
      this.persistent = persistent;
    }

    public String toString()
    {
        return name;
    }

    public String getName()
    {
        return name;
    }

    public int getType()
    {
        return type;
    }

    public Object getContent()
    {
        return content;
    }

    public Object getAttachment()
    {
        return attachment;
    }

    public void setAttachment(Object attachment)
    {
        this.attachment = attachment;
    }

    public void setContent(Object content)
    {
        this.content = content;
    }

    public void setTempFile(File tmpFile)
    {
        this.tmpFile = tmpFile;
    }

    public File getTempFile()
    {
        return tmpFile;
    }
}
