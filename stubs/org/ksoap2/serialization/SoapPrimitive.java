/* A small stand-in for ksoap2 (which no registry serves): only the members the app calls. */
package org.ksoap2.serialization;

/** A simple (text) value read from a SOAP reply. */
public class SoapPrimitive {
    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return value;
    }
}
