/**
 * ExperimentannotationDTO.java
 *
 * This file was auto-generated from WSDL
 * by the Apache Axis 1.4 Apr 22, 2006 (06:55:48 PDT) WSDL2Java emitter.
 */

package at.ixdavan.genome.marsclientaxis.generated;

/**
 * Bean carrying one nullable annotation string. Axis builds it through the public no-argument
 * constructor and fills it with setAnnotation, and it reads the element layout from the static
 * typeDesc below.
 */
public class ExperimentannotationDTO  implements java.io.Serializable {
    /**
     * May be null. equals treats two null annotations as equal, and hashCode then leaves its sum
     * at 1.
     */
    private java.lang.String annotation;

    public ExperimentannotationDTO() {
    }

    public ExperimentannotationDTO(
           java.lang.String annotation) {
           this.annotation = annotation;
    }


    /**
     * Gets the annotation value for this ExperimentannotationDTO.
     * 
     * @return annotation
     */
    public java.lang.String getAnnotation() {
        return annotation;
    }


    /**
     * Sets the annotation value for this ExperimentannotationDTO.
     * 
     * @param annotation
     */
    public void setAnnotation(java.lang.String annotation) {
        this.annotation = annotation;
    }

    /**
     * Holds the argument of an equals call that is still running on this instance, and is reset to
     * null before that call returns.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof ExperimentannotationDTO)) return false;
        ExperimentannotationDTO other = (ExperimentannotationDTO) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Set only while an outer comparison on this instance is in progress. A nested call, for
        // example one reached through a reference cycle, returns true only when it is asked about
        // that same object, so it does not recurse again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Null-safe comparison: the fields match when both are null or when String.equals holds,
        // so "x" never equals a null annotation.
        _equals = true && 
            ((this.annotation==null && other.getAnnotation()==null) || 
             (this.annotation!=null &&
              this.annotation.equals(other.getAnnotation())));
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running. A re-entrant call sees it and returns 0 instead of
     * recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the annotation's hash when it is present, so "a" gives 1 + 97 = 98.
        // Int addition wraps on overflow.
        int _hashCode = 1;
        if (getAnnotation() != null) {
            _hashCode += getAnnotation().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ExperimentannotationDTO.class, true);

    static {
        // Names the qualified XML type this class maps to. getSerializer and getDeserializer pass
        // this same typeDesc on.
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:ExperimentannotationDTO", "ExperimentannotationDTO"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("annotation");
        elemField.setXmlName(new javax.xml.namespace.QName("", "annotation"));
        // Typed as a SOAP-encoding string and marked nillable, matching the nullable Java field.
        // The element name is unqualified because its namespace is empty.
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
        // mechType is ignored. The bean serializer takes element names and types from typeDesc, so
        // edits to the static block change the XML form.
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
