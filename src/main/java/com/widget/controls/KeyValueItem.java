/*
 * Mutable pair of a name string and a value string; the no-argument constructor leaves both null
 * until the setters are called.
 */
package com.widget.controls;

public class KeyValueItem {
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private String name;

    public KeyValueItem(){}

    public KeyValueItem(String name,String value){
        this.name = name;
        this.value = value;
    }
    private String value;
}
