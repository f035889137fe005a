/*
 * An immutable holder for one link row: the five strings are fixed at construction and can then
 * only be read through getters.
 */
package app.model;

/**
 * One row of the bundled link data: a news site or, with icon key "-777", a section header.
 */
public class LinkItem {

    private final String name;
    private final String link;
    private final String iconKey;
    private final String type;
    private final String kind;

    /**
     * Arguments are stored exactly as given, with no trimming or validation, so null values pass
     * through to the getters.
     */
    public LinkItem(String name, String link, String iconKey, String type, String kind) {
        this.name = name;
        this.link = link;
        this.iconKey = iconKey;
        this.type = type;
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getIconKey() {
        return iconKey;
    }

    public String getType() {
        return type;
    }

    public String getKind() {
        return kind;
    }
}
