/*
 * Pairs a name with a path, both public and mutable.
 */
package wifi.jiasu.ktwo.entity;

public class sbModel {
    public String name;
    public String path;
    public sbModel(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
