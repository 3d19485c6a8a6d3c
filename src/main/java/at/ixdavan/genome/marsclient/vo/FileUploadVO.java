/**
 * FileUploadVO.java
 *
 * This file was auto-generated from WSDL
 * by the Apache Axis 1.4 Apr 22, 2006 (06:55:48 PDT) WSDL2Java emitter.
 */

package at.ixdavan.genome.marsclient.vo;

/**
 * Serializable bean carrying an experiment id, a file name and an upload type, which the SOAP
 * client sends as the fileUpload argument of addFile. Its static TypeDesc maps each property to an
 * unqualified XML element inside the urn:FileUploadVO type. The static getSerializer and
 * getDeserializer hand that metadata to Axis bean serializers, which read and write the three
 * fields through the getters and setters. equals and hashCode compare all three properties
 * null-safely, and each uses a per-instance flag so that a re-entrant call on the same object
 * returns early instead of recursing.
 */
public class FileUploadVO  implements java.io.Serializable {
    /**
     * Boxed Long, so the id can be null; the type metadata below marks it nillable, so null goes
     * over the wire as an explicit nil element.
     */
    private java.lang.Long experimentId;

    private java.lang.String filename;

    private java.lang.String uploadtype;

    public FileUploadVO() {
    }

    /**
     * Stores the three values exactly as given, nulls included; no validation happens here or in
     * the setters.
     */
    public FileUploadVO(
           java.lang.Long experimentId,
           java.lang.String filename,
           java.lang.String uploadtype) {
           this.experimentId = experimentId;
           this.filename = filename;
           this.uploadtype = uploadtype;
    }


    /**
     * Gets the experimentId value for this FileUploadVO.
     * 
     * @return experimentId
     */
    public java.lang.Long getExperimentId() {
        return experimentId;
    }


    /**
     * Sets the experimentId value for this FileUploadVO.
     * 
     * @param experimentId
     */
    public void setExperimentId(java.lang.Long experimentId) {
        this.experimentId = experimentId;
    }


    /**
     * Gets the filename value for this FileUploadVO.
     * 
     * @return filename
     */
    public java.lang.String getFilename() {
        return filename;
    }


    /**
     * Sets the filename value for this FileUploadVO.
     * 
     * @param filename
     */
    public void setFilename(java.lang.String filename) {
        this.filename = filename;
    }


    /**
     * Gets the uploadtype value for this FileUploadVO.
     * 
     * @return uploadtype
     */
    public java.lang.String getUploadtype() {
        return uploadtype;
    }


    /**
     * Sets the uploadtype value for this FileUploadVO.
     * 
     * @param uploadtype
     */
    public void setUploadtype(java.lang.String uploadtype) {
        this.uploadtype = uploadtype;
    }

    /**
     * Holds the object currently being compared while equals runs; a nested equals call on this
     * instance during that time answers by identity instead of walking the fields again.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized because __equalsCalc is instance state set and cleared around the comparison;
     * without the lock a second thread could see another thread's in-progress marker and get an
     * identity-only answer.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof FileUploadVO)) return false;
        FileUploadVO other = (FileUploadVO) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each property matches when both sides are null or both are equal; for example (5,
        // "a.txt", null) equals (5, "a.txt", null), but not (5, "a.txt", "raw").
        _equals = true && 
            ((this.experimentId==null && other.getExperimentId()==null) || 
             (this.experimentId!=null &&
              this.experimentId.equals(other.getExperimentId()))) &&
            ((this.filename==null && other.getFilename()==null) || 
             (this.filename!=null &&
              this.filename.equals(other.getFilename()))) &&
            ((this.uploadtype==null && other.getUploadtype()==null) || 
             (this.uploadtype!=null &&
              this.uploadtype.equals(other.getUploadtype())));
        // Cleared before returning so the next equals call compares the fields again rather than
        // falling into the identity shortcut.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set only while hashCode runs; a re-entrant call on the same instance returns 0 instead of
     * recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Sum of the non-null property hashes plus 1, so a bean with all three fields null hashes
        // to 1, and two beans that are equal under equals always give the same sum.
        int _hashCode = 1;
        if (getExperimentId() != null) {
            _hashCode += getExperimentId().hashCode();
        }
        if (getFilename() != null) {
            _hashCode += getFilename().hashCode();
        }
        if (getUploadtype() != null) {
            _hashCode += getUploadtype().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(FileUploadVO.class, true);

    static {
        // This XML type must match the QName the stub registers for FileUploadVO and the type of
        // addFile's fileUpload parameter, or Axis cannot pair the bean with its serializer.
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:FileUploadVO", "FileUploadVO"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        // The field name must match the bean property name, because the bean serializer reaches
        // the value through getExperimentId and setExperimentId.
        elemField.setFieldName("experimentId");
        elemField.setXmlName(new javax.xml.namespace.QName("", "experimentId"));
        // Typed with SOAP-encoding long and string, as RPC/encoded calls require, and nillable so
        // a null property is written rather than dropped.
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "long"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("filename");
        elemField.setXmlName(new javax.xml.namespace.QName("", "filename"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("uploadtype");
        elemField.setXmlName(new javax.xml.namespace.QName("", "uploadtype"));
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
        // Builds a new BeanSerializer on each request, sharing the one static typeDesc; mechType
        // is not consulted.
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
        // Mirror of getSerializer: the deserializer uses the same typeDesc to map incoming
        // elements back onto the setters.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
