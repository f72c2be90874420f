/*
 * Persistable record with nine public String fields; extending LitePalSupport gives each instance
 * LitePal's save and query methods.
 */
package wifi.jiasu.ktwo.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {

    public String renqi;
    public String title;
    public String huamian;
    public String biaoqian;
    public String type;
    public String score;
    public String yunyingshang;
    public String sysId;
    public String image;

}
