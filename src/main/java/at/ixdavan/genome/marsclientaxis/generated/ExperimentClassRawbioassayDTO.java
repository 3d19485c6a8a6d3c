/**
 * ExperimentClassRawbioassayDTO.java
 *
 * This file was auto-generated from WSDL
 * by the Apache Axis 1.4 Apr 22, 2006 (06:55:48 PDT) WSDL2Java emitter.
 */

package at.ixdavan.genome.marsclientaxis.generated;

/**
 * Serializable bean linking an id to one nested RawbioassayDTO. Equality and hashing reach into
 * the nested object, and Axis maps both properties through the static typeDesc below.
 */
public class ExperimentClassRawbioassayDTO  implements java.io.Serializable {
    private java.lang.Long id;

    private at.ixdavan.genome.marsclientaxis.generated.RawbioassayDTO rawbioassayDTO;

    public ExperimentClassRawbioassayDTO() {
    }

    public ExperimentClassRawbioassayDTO(
           java.lang.Long id,
           at.ixdavan.genome.marsclientaxis.generated.RawbioassayDTO rawbioassayDTO) {
           this.id = id;
           this.rawbioassayDTO = rawbioassayDTO;
    }


    /**
     * Gets the id value for this ExperimentClassRawbioassayDTO.
     * 
     * @return id
     */
    public java.lang.Long getId() {
        return id;
    }


    /**
     * Sets the id value for this ExperimentClassRawbioassayDTO.
     * 
     * @param id
     */
    public void setId(java.lang.Long id) {
        this.id = id;
    }


    /**
     * Gets the rawbioassayDTO value for this ExperimentClassRawbioassayDTO.
     * 
     * @return rawbioassayDTO
     */
    public at.ixdavan.genome.marsclientaxis.generated.RawbioassayDTO getRawbioassayDTO() {
        return rawbioassayDTO;
    }


    /**
     * Sets the rawbioassayDTO value for this ExperimentClassRawbioassayDTO.
     * 
     * @param rawbioassayDTO
     */
    public void setRawbioassayDTO(at.ixdavan.genome.marsclientaxis.generated.RawbioassayDTO rawbioassayDTO) {
        this.rawbioassayDTO = rawbioassayDTO;
    }

    /**
     * Records the object under comparison while equals runs. Comparing rawbioassayDTO calls into
     * RawbioassayDTO.equals, so if that object graph leads back to this instance, the nested call
     * is answered by the guard instead of recursing.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized so that the guard field belongs to one call on this instance at a time. The
     * guard is cleared before the result is returned.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof ExperimentClassRawbioassayDTO)) return false;
        ExperimentClassRawbioassayDTO other = (ExperimentClassRawbioassayDTO) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // While a comparison is in progress, a repeated call is true only for the same object and
        // false for any other.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field must be null on both sides or equal by its own equals. This makes equality as
        // deep as RawbioassayDTO.equals makes it.
        _equals = true && 
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.rawbioassayDTO==null && other.getRawbioassayDTO()==null) || 
             (this.rawbioassayDTO!=null &&
              this.rawbioassayDTO.equals(other.getRawbioassayDTO())));
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set during hashCode so that a cycle through the nested DTO returns 0 for this instance
     * instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null field. For example, id 2 and a nested DTO
        // hashing to 10 give 1 + 2 + 10 = 13.
        int _hashCode = 1;
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getRawbioassayDTO() != null) {
            _hashCode += getRawbioassayDTO().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ExperimentClassRawbioassayDTO.class, true);

    static {
        // Registers the XML type for this class and one element per bean property. The field names
        // must stay in step with getId/setId and getRawbioassayDTO/setRawbioassayDTO.
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:ExperimentClassRawbioassayDTO", "ExperimentClassRawbioassayDTO"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("id");
        elemField.setXmlName(new javax.xml.namespace.QName("", "id"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "long"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("rawbioassayDTO");
        elemField.setXmlName(new javax.xml.namespace.QName("", "rawbioassayDTO"));
        // The nested element carries the RawbioassayDTO XML type, which Axis uses to pick the
        // serializer for that value.
        elemField.setXmlType(new javax.xml.namespace.QName("urn:RawbioassayDTO", "RawbioassayDTO"));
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
        // Ignores mechType and returns a fresh BeanSerializer on every call, all sharing the one
        // static typeDesc.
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
        // The matching deserializer, built the same way from the shared typeDesc, so both
        // directions see the same field list.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
