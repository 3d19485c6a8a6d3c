/**
 * FileUploadDTO.java
 *
 * This file was auto-generated from WSDL
 * by the Apache Axis 1.4 Apr 22, 2006 (06:55:48 PDT) WSDL2Java emitter.
 */

package at.ixdavan.genome.marsclientaxis.generated;

/**
 * Bean with a nullable id, category and filename. Each of the three takes part in equals, hashCode
 * and the XML mapping described in typeDesc.
 */
public class FileUploadDTO  implements java.io.Serializable {
    /**
     * A boxed Long rather than a primitive, so an absent id can be null; the XML element is
     * nillable to match.
     */
    private java.lang.Long id;

    private java.lang.String category;

    private java.lang.String filename;

    /**
     * Axis needs this no-argument constructor to create the bean before it calls the setters while
     * reading XML.
     */
    public FileUploadDTO() {
    }

    /**
     * Stores the three references as given. Null is allowed for each one.
     */
    public FileUploadDTO(
           java.lang.Long id,
           java.lang.String category,
           java.lang.String filename) {
           this.id = id;
           this.category = category;
           this.filename = filename;
    }


    /**
     * Gets the id value for this FileUploadDTO.
     * 
     * @return id
     */
    public java.lang.Long getId() {
        return id;
    }


    /**
     * Sets the id value for this FileUploadDTO.
     * 
     * @param id
     */
    public void setId(java.lang.Long id) {
        this.id = id;
    }


    /**
     * Gets the category value for this FileUploadDTO.
     * 
     * @return category
     */
    public java.lang.String getCategory() {
        return category;
    }


    /**
     * Sets the category value for this FileUploadDTO.
     * 
     * @param category
     */
    public void setCategory(java.lang.String category) {
        this.category = category;
    }


    /**
     * Gets the filename value for this FileUploadDTO.
     * 
     * @return filename
     */
    public java.lang.String getFilename() {
        return filename;
    }


    /**
     * Sets the filename value for this FileUploadDTO.
     * 
     * @param filename
     */
    public void setFilename(java.lang.String filename) {
        this.filename = filename;
    }

    /**
     * Remembers the object being compared while equals runs, so a re-entrant call can stop the
     * recursion. It is cleared before returning.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof FileUploadDTO)) return false;
        FileUploadDTO other = (FileUploadDTO) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A nested equals call on this instance during a comparison answers by identity against
        // the remembered object.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // The field checks are joined with &&, so the first mismatch, in the order id, category,
        // filename, ends the comparison. Two null fields count as equal.
        _equals = true && 
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.category==null && other.getCategory()==null) || 
             (this.category!=null &&
              this.category.equals(other.getCategory()))) &&
            ((this.filename==null && other.getFilename()==null) || 
             (this.filename!=null &&
              this.filename.equals(other.getFilename())));
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Guard flag for hashCode. While it is set, a re-entrant call returns 0.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Sums 1 with the hash of each non-null field. For id 5L and null category and filename,
        // the result is 1 + 5 = 6. The sum wraps on int overflow and does not depend on the order
        // of the fields.
        int _hashCode = 1;
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getCategory() != null) {
            _hashCode += getCategory().hashCode();
        }
        if (getFilename() != null) {
            _hashCode += getFilename().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(FileUploadDTO.class, true);

    static {
        // Maps the class to its qualified XML type, then adds one element description per field.
        // Each setFieldName must match a bean property name.
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:FileUploadDTO", "FileUploadDTO"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("id");
        elemField.setXmlName(new javax.xml.namespace.QName("", "id"));
        // The id is carried as a SOAP-encoding long. Because the element is nillable, a null Long
        // can be sent.
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "long"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("category");
        elemField.setXmlName(new javax.xml.namespace.QName("", "category"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("filename");
        elemField.setXmlName(new javax.xml.namespace.QName("", "filename"));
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
        // The same typeDesc drives both directions, so serializer and deserializer agree on
        // element names and types. mechType is ignored.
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
        // Reads XML back into a FileUploadDTO using the element names registered in the static
        // block.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
