/*
 * Carries one spot's values, identifiers and flag as boxed fields, so any field can be null to
 * mark it as absent. Serialization goes through readObject and writeObject, which only call the
 * default mechanism, so every field is written and read just as default Java serialization would
 * handle it.
 */
package at.ixdavan.genome.arraynormcore.microarrayobjects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SpotData
        implements Serializable
{
    /**
     * Each field is a boxed Float, so a getter may return null, and unboxing that null into a
     * float throws NullPointerException.
     */
    private Float avalue;
    private Float b532;
    private Float b635;
    private Float f532;
    private Float f635;
    private Integer flag;
    private String geneID;
    private String geneName;
    private Integer index;
    private Float mValue;


    public Float getAvalue()
    {
        return avalue;
    }


    public Float getB532()
    {
        return b532;
    }


    public Float getB635()
    {
        return b635;
    }


    public Float getF532()
    {
        return f532;
    }


    public Float getF635()
    {
        return f635;
    }


    public Integer getFlag()
    {
        return flag;
    }


    public String getGeneID()
    {
        return geneID;
    }


    public String getGeneName()
    {
        return geneName;
    }


    public Integer getIndex()
    {
        return index;
    }


    public Float getMValue()
    {
        return mValue;
    }


    /**
     * Restores all fields through default deserialization; no value is checked or derived after
     * reading.
     */
    private void readObject(ObjectInputStream ois)
            throws ClassNotFoundException, IOException
    {
        ois.defaultReadObject();
    }


    public void setAvalue(Float avalue)
    {
        this.avalue = avalue;
    }


    public void setB532(Float b532)
    {
        this.b532 = b532;
    }


    public void setB635(Float b635)
    {
        this.b635 = b635;
    }


    public void setF532(Float f532)
    {
        this.f532 = f532;
    }


    public void setF635(Float f635)
    {
        this.f635 = f635;
    }


    public void setFlag(Integer flag)
    {
        this.flag = flag;
    }


    public void setGeneID(String geneID)
    {
        this.geneID = geneID;
    }


    public void setGeneName(String geneName)
    {
        this.geneName = geneName;
    }


    public void setIndex(Integer index)
    {
        this.index = index;
    }


    public void setMValue(Float mValue)
    {
        this.mValue = mValue;
    }


    /**
     * Writes every field, null ones included, through default serialization.
     */
    private void writeObject(ObjectOutputStream oos)
            throws IOException
    {
        oos.defaultWriteObject();
    }
}
