/**
 * TRawbioassayDTO.java
 *
 * This file was auto-generated from WSDL
 * by the Apache Axis 1.4 Apr 22, 2006 (06:55:48 PDT) WSDL2Java emitter.
 */

package at.ixdavan.genome.marsclientaxis.generated;

/**
 * Bean with six nullable scalar fields and a primitive long array named rawbioassays. equals and
 * hashCode use every field, and typeDesc maps all seven to XML elements.
 */
public class TRawbioassayDTO  implements java.io.Serializable {
    /**
     * A boxed Long, so the id can be null. The XML element is nillable.
     */
    private java.lang.Long id;

    private java.lang.String name;

    /**
     * description, methodlog, applicationName and applicationVersion are plain nullable strings
     * that are compared and hashed like name.
     */
    private java.lang.String description;

    private java.lang.String methodlog;

    private java.lang.String applicationName;

    private java.lang.String applicationVersion;

    /**
     * An array of primitive longs, so it holds no null entries, though the array itself may be
     * null. It is stored and returned without copying, so callers that change it change this
     * bean's equality and hash.
     */
    private long[] rawbioassays;

    public TRawbioassayDTO() {
    }

    /**
     * Stores each argument as given, including the caller's array reference.
     */
    public TRawbioassayDTO(
           java.lang.Long id,
           java.lang.String name,
           java.lang.String description,
           java.lang.String methodlog,
           java.lang.String applicationName,
           java.lang.String applicationVersion,
           long[] rawbioassays) {
           this.id = id;
           this.name = name;
           this.description = description;
           this.methodlog = methodlog;
           this.applicationName = applicationName;
           this.applicationVersion = applicationVersion;
           this.rawbioassays = rawbioassays;
    }


    /**
     * Gets the id value for this TRawbioassayDTO.
     * 
     * @return id
     */
    public java.lang.Long getId() {
        return id;
    }


    /**
     * Sets the id value for this TRawbioassayDTO.
     * 
     * @param id
     */
    public void setId(java.lang.Long id) {
        this.id = id;
    }


    /**
     * Gets the name value for this TRawbioassayDTO.
     * 
     * @return name
     */
    public java.lang.String getName() {
        return name;
    }


    /**
     * Sets the name value for this TRawbioassayDTO.
     * 
     * @param name
     */
    public void setName(java.lang.String name) {
        this.name = name;
    }


    /**
     * Gets the description value for this TRawbioassayDTO.
     * 
     * @return description
     */
    public java.lang.String getDescription() {
        return description;
    }


    /**
     * Sets the description value for this TRawbioassayDTO.
     * 
     * @param description
     */
    public void setDescription(java.lang.String description) {
        this.description = description;
    }


    /**
     * Gets the methodlog value for this TRawbioassayDTO.
     * 
     * @return methodlog
     */
    public java.lang.String getMethodlog() {
        return methodlog;
    }


    /**
     * Sets the methodlog value for this TRawbioassayDTO.
     * 
     * @param methodlog
     */
    public void setMethodlog(java.lang.String methodlog) {
        this.methodlog = methodlog;
    }


    /**
     * Gets the applicationName value for this TRawbioassayDTO.
     * 
     * @return applicationName
     */
    public java.lang.String getApplicationName() {
        return applicationName;
    }


    /**
     * Sets the applicationName value for this TRawbioassayDTO.
     * 
     * @param applicationName
     */
    public void setApplicationName(java.lang.String applicationName) {
        this.applicationName = applicationName;
    }


    /**
     * Gets the applicationVersion value for this TRawbioassayDTO.
     * 
     * @return applicationVersion
     */
    public java.lang.String getApplicationVersion() {
        return applicationVersion;
    }


    /**
     * Sets the applicationVersion value for this TRawbioassayDTO.
     * 
     * @param applicationVersion
     */
    public void setApplicationVersion(java.lang.String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }


    /**
     * Gets the rawbioassays value for this TRawbioassayDTO.
     * 
     * @return rawbioassays
     */
    public long[] getRawbioassays() {
        // Returns the stored array itself, not a copy.
        return rawbioassays;
    }


    /**
     * Sets the rawbioassays value for this TRawbioassayDTO.
     * 
     * @param rawbioassays
     */
    public void setRawbioassays(long[] rawbioassays) {
        // Keeps the caller's array. Later writes to it by the caller show through here.
        this.rawbioassays = rawbioassays;
    }

    /**
     * Holds the argument of an equals call in progress on this instance. It is cleared before
     * equals returns.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof TRawbioassayDTO)) return false;
        TRawbioassayDTO other = (TRawbioassayDTO) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Set only during an outer comparison. A nested call on this instance returns true only
        // for the same object.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // The seven fields are checked in declaration order and joined with &&, so the first
        // mismatch ends the check. Strings use null-safe equals. Arrays.equals on long[] needs
        // equal length and equal values at each index, so {1, 2} equals {1, 2} but not {2, 1}, and
        // an empty array does not equal null.
        _equals = true && 
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.name==null && other.getName()==null) || 
             (this.name!=null &&
              this.name.equals(other.getName()))) &&
            ((this.description==null && other.getDescription()==null) || 
             (this.description!=null &&
              this.description.equals(other.getDescription()))) &&
            ((this.methodlog==null && other.getMethodlog()==null) || 
             (this.methodlog!=null &&
              this.methodlog.equals(other.getMethodlog()))) &&
            ((this.applicationName==null && other.getApplicationName()==null) || 
             (this.applicationName!=null &&
              this.applicationName.equals(other.getApplicationName()))) &&
            ((this.applicationVersion==null && other.getApplicationVersion()==null) || 
             (this.applicationVersion!=null &&
              this.applicationVersion.equals(other.getApplicationVersion()))) &&
            ((this.rawbioassays==null && other.getRawbioassays()==null) || 
             (this.rawbioassays!=null &&
              java.util.Arrays.equals(this.rawbioassays, other.getRawbioassays())));
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Guard flag. A re-entrant hashCode call returns 0 while it is set.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Sums 1, the hash of each non-null scalar field, and the hashes of the array entries.
        int _hashCode = 1;
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getName() != null) {
            _hashCode += getName().hashCode();
        }
        if (getDescription() != null) {
            _hashCode += getDescription().hashCode();
        }
        if (getMethodlog() != null) {
            _hashCode += getMethodlog().hashCode();
        }
        if (getApplicationName() != null) {
            _hashCode += getApplicationName().hashCode();
        }
        if (getApplicationVersion() != null) {
            _hashCode += getApplicationVersion().hashCode();
        }
        // Array.get boxes each primitive long into a Long, so every entry is non-null and never an
        // array, and each one adds its Long hash. {5, 7} adds 5 + 7 = 12. The value -1 adds 0,
        // because its high and low 32 bits cancel in the Long hash. The sum ignores order, so {5,
        // 7} and {7, 5} hash alike even though equals tells them apart.
        if (getRawbioassays() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getRawbioassays());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getRawbioassays(), i);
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
        new org.apache.axis.description.TypeDesc(TRawbioassayDTO.class, true);

    static {
        // Names the qualified XML type, then adds one element description for each of the seven
        // fields. Each setFieldName must match a bean property.
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:TRawbioassayDTO", "TRawbioassayDTO"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("id");
        elemField.setXmlName(new javax.xml.namespace.QName("", "id"));
        // The id uses the SOAP-encoding long type and is nillable.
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
        elemField.setFieldName("description");
        elemField.setXmlName(new javax.xml.namespace.QName("", "description"));
        // The string fields from here through applicationVersion are all nillable SOAP-encoding
        // strings with unqualified element names.
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("methodlog");
        elemField.setXmlName(new javax.xml.namespace.QName("", "methodlog"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("applicationName");
        elemField.setXmlName(new javax.xml.namespace.QName("", "applicationName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("applicationVersion");
        elemField.setXmlName(new javax.xml.namespace.QName("", "applicationVersion"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("rawbioassays");
        elemField.setXmlName(new javax.xml.namespace.QName("", "rawbioassays"));
        // Unlike the other fields, rawbioassays is typed with the XML Schema long, not the
        // SOAP-encoding one, because its entries are primitive longs.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long"));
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
        // The serializer follows typeDesc, so the element names and types come from the static
        // block. mechType is ignored.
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
        // The deserializer is built from the same typeDesc, so it reads the element names the
        // serializer writes.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
