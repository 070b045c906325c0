/*
 * Holds the text of one list row: a title plus either an int type, which IndexAdapter uses to
 * colour the sidebar, or a subtitle, which HemistichAdapter shows as the second line.
 */
package melnenor.literary.parvin.database;

public class ListItem {
    private String subtitle;
    private String title;
    int type;

    public ListItem(String title, int type){
        this.title=title;
        this.type=type;
    }

    public ListItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getSubtitle(){
        return subtitle;
    }

    public String getTitle(){
        return title;
    }

    public Integer getType(){
        return type;
    }

    /**
     * Items built with a type have no subtitle, so they return only the title.
     */
    @Override
    public String toString() {
        if(subtitle != null ){
            return title + "\n " + subtitle;
        }
        return title;
    }
}
