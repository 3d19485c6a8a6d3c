/**
 * RawbioassayDTO.java
 *
 * This file was auto-generated from WSDL
 * by the Apache Axis 1.4 Apr 22, 2006 (06:55:48 PDT) WSDL2Java emitter.
 */

package at.ixdavan.genome.marsclientaxis.generated;

/**
 * Bean with a nullable id, name and experimentClassId, plus an array of LabeledextractDTO. Its
 * equals and hashCode reach into the array elements and rely on LabeledextractDTO's own equals and
 * hashCode.
 */
public class RawbioassayDTO  implements java.io.Serializable {
    private java.lang.Long id;

    private java.lang.String name;

    /**
     * A boxed Long, nullable like id.
     */
    private java.lang.Long experimentClassId;

    /**
     * Either null or an array that may contain null elements. The getter and setter pass the array
     * reference through without copying it, so later changes to its contents change equals and
     * hashCode.
     */
    private at.ixdavan.genome.marsclientaxis.generated.LabeledextractDTO[] labeledExtracts;

    public RawbioassayDTO() {
    }

    /**
     * Keeps the caller's array reference itself, not a copy.
     */
    public RawbioassayDTO(
           java.lang.Long id,
           java.lang.String name,
           java.lang.Long experimentClassId,
           at.ixdavan.genome.marsclientaxis.generated.LabeledextractDTO[] labeledExtracts) {
           this.id = id;
           this.name = name;
           this.experimentClassId = experimentClassId;
           this.labeledExtracts = labeledExtracts;
    }


    /**
     * Gets the id value for this RawbioassayDTO.
     * 
     * @return id
     */
    public java.lang.Long getId() {
        return id;
    }


    /**
     * Sets the id value for this RawbioassayDTO.
     * 
     * @param id
     */
    public void setId(java.lang.Long id) {
        this.id = id;
    }


    /**
     * Gets the name value for this RawbioassayDTO.
     * 
     * @return name
     */
    public java.lang.String getName() {
        return name;
    }


    /**
     * Sets the name value for this RawbioassayDTO.
     * 
     * @param name
     */
    public void setName(java.lang.String name) {
        this.name = name;
    }


    /**
     * Gets the experimentClassId value for this RawbioassayDTO.
     * 
     * @return experimentClassId
     */
    public java.lang.Long getExperimentClassId() {
        return experimentClassId;
    }


    /**
     * Sets the experimentClassId value for this RawbioassayDTO.
     * 
     * @param experimentClassId
     */
    public void setExperimentClassId(java.lang.Long experimentClassId) {
        this.experimentClassId = experimentClassId;
    }


    /**
     * Gets the labeledExtracts value for this RawbioassayDTO.
     * 
     * @return labeledExtracts
     */
    public at.ixdavan.genome.marsclientaxis.generated.LabeledextractDTO[] getLabeledExtracts() {
        // Returns the stored array itself. Writing into it changes this bean.
        return labeledExtracts;
    }


    /**
     * Sets the labeledExtracts value for this RawbioassayDTO.
     * 
     * @param labeledExtracts
     */
    public void setLabeledExtracts(at.ixdavan.genome.marsclientaxis.generated.LabeledextractDTO[] labeledExtracts) {
        this.labeledExtracts = labeledExtracts;
    }

    /**
     * Records the object being compared during equals, so a re-entrant call on this instance
     * answers by identity. It is cleared before returning.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof RawbioassayDTO)) return false;
        RawbioassayDTO other = (RawbioassayDTO) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Reached only when an outer equals is still running on this instance.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Scalar fields use null-safe equals. The arrays match when both are null, or when
        // Arrays.equals finds the same length and pairwise-equal elements, comparing each pair
        // with LabeledextractDTO.equals and treating two nulls as equal. An empty array never
        // equals null.
        _equals = true && 
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.name==null && other.getName()==null) || 
             (this.name!=null &&
              this.name.equals(other.getName()))) &&
            ((this.experimentClassId==null && other.getExperimentClassId()==null) || 
             (this.experimentClassId!=null &&
              this.experimentClassId.equals(other.getExperimentClassId()))) &&
            ((this.labeledExtracts==null && other.getLabeledExtracts()==null) || 
             (this.labeledExtracts!=null &&
              java.util.Arrays.equals(this.labeledExtracts, other.getLabeledExtracts())));
        __equalsCalc = null;
        return _equals;
    }

    /**
     * While set, a nested hashCode call returns 0 and does not recurse.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Sums 1, the hashes of the non-null scalar fields, and the hash of each array element.
        int _hashCode = 1;
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getName() != null) {
            _hashCode += getName().hashCode();
        }
        if (getExperimentClassId() != null) {
            _hashCode += getExperimentClassId().hashCode();
        }
        // Walks the array reflectively and adds the hash of each element that is non-null and not
        // itself an array. Two extracts labelled "a" and "b" add 98 and 99. Because addition
        // ignores order, a reordered array gives the same hash even though equals then returns
        // false.
        if (getLabeledExtracts() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getLabeledExtracts());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getLabeledExtracts(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(RawbioassayDTO.class, true);

    static {
        // Registers the XML type and one element description per field. setFieldName must match
        // the bean property names.
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:RawbioassayDTO", "RawbioassayDTO"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("id");
        elemField.setXmlName(new javax.xml.namespace.QName("", "id"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "long"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("name");
        elemField.setXmlName(new javax.xml.namespace.QName("", "name"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("experimentClassId");
        elemField.setXmlName(new javax.xml.namespace.QName("", "experimentClassId"));
        // experimentClassId is sent like id, as a nillable SOAP-encoding long.
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "long"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("labeledExtracts");
        elemField.setXmlName(new javax.xml.namespace.QName("", "labeledExtracts"));
        // The array element is typed with the qualified XML type that LabeledextractDTO registers
        // for itself, so the two mappings must stay in step.
        elemField.setXmlType(new javax.xml.namespace.QName("urn:LabeledextractDTO", "LabeledextractDTO"));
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
        // The serializer gets its element layout from typeDesc. mechType is not consulted.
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
        // Deserialization uses the same typeDesc, so reading and writing agree on element names.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
