package com.zaldevex.BeanClasses;

/**
 * An Id and Name pair held as public strings and stored unchecked, so either may be null.
 */
public class Sources {

    public String Id;
    public String Name;


    /**
     * @return The Id
     */
    public String getId() {
        return Id;
    }

    /**
     * To set value for Id
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    /**
     * @return The Name
     */
    public String getName() {
        return Name;
    }

    /**
     * To set value for Name
     */
    public void setName(String Name) {
        this.Name = Name;
    }
}
