/*
 * Holds a display name and a path name as a serializable bean, plus Apache Axis type metadata that
 * maps it to the XML type FileUploadTypeVO in namespace urn:FileUploadTypeVO. The static block
 * fills the shared TypeDesc once, when the class loads. getSerializer and getDeserializer pass
 * that descriptor to a new BeanSerializer or BeanDeserializer on each call. equals and hashCode
 * both cover the two fields and treat two nulls as equal.
 */
package at.ixdavan.genome.marsclientaxis.generated;

public class FileUploadTypeVO   implements java.io.Serializable {
    private java.lang.String displayname;

    private java.lang.String pathname;

    public FileUploadTypeVO() {
    }

    public FileUploadTypeVO(
           java.lang.String displayname,
           java.lang.String pathname) {
           this.displayname = displayname;
           this.pathname = pathname;
    }


    /**
     * Gets the displayname value for this FileUploadTypeVO.
     * 
     * @return displayname
     */
    public java.lang.String getDisplayname() {
        return displayname;
    }


    /**
     * Sets the displayname value for this FileUploadTypeVO.
     * 
     * @param displayname
     */
    public void setDisplayname(java.lang.String displayname) {
        this.displayname = displayname;
    }


    /**
     * Gets the pathname value for this FileUploadTypeVO.
     * 
     * @return pathname
     */
    public java.lang.String getPathname() {
        return pathname;
    }


    /**
     * Sets the pathname value for this FileUploadTypeVO.
     * 
     * @param pathname
     */
    public void setPathname(java.lang.String pathname) {
        this.pathname = pathname;
    }

    /**
     * Holds the object being compared while equals runs on this instance, so that a nested call
     * reached through a cycle of references can end instead of recursing.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof FileUploadTypeVO)) return false;
        FileUploadTypeVO other = (FileUploadTypeVO) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // During a nested call, the result is only whether obj is the very object already under
        // comparison.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches when both sides are null or when both are non-null and equal, so a
        // null on one side only makes the objects unequal.
        _equals = true && 
            ((this.displayname==null && other.getDisplayname()==null) || 
             (this.displayname!=null &&
              this.displayname.equals(other.getDisplayname()))) &&
            ((this.pathname==null && other.getPathname()==null) || 
             (this.pathname!=null &&
              this.pathname.equals(other.getPathname())));
        // Cleared so that the next call does a full comparison again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode runs, so a nested call on the same instance returns 0 instead of
     * recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is 1 plus the hash of each non-null field. For example, displayname "a" (hash
        // 97) with a null pathname gives 98.
        int _hashCode = 1;
        if (getDisplayname() != null) {
            _hashCode += getDisplayname().hashCode();
        }
        if (getPathname() != null) {
            _hashCode += getPathname().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(FileUploadTypeVO.class, true);

    static {
        // The serializers read and write the bean under this qualified XML type name.
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:FileUploadTypeVO", "FileUploadTypeVO"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("displayname");
        elemField.setXmlName(new javax.xml.namespace.QName("", "displayname"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        // Nillable, so a null field can be written as a nil element and read back as null.
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("pathname");
        elemField.setXmlName(new javax.xml.namespace.QName("", "pathname"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Each call builds a new serializer, and all of them share the one static typeDesc.
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
