/*
 * Gson-mapped user record in which every field is marked with Expose and given an explicit key.
 * Only the id, name, followers count and display name can be read here. The class has an implicit
 * no-argument constructor, so field initializers run first and JSON values then overwrite only the
 * keys that are present. The defaults below therefore survive whenever the JSON leaves a key out.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfile implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("subjectId")
    private String subjectId;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("email")
    private String email;
    
    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("role")
    private String role;


    /**
     * Boxed Boolean and Integer fields stay null when the key is absent, which primitives could
     * not do.
     */
    @Expose
    @SerializedName("isLocked")
    private Boolean isLocked;

    @Expose
    @SerializedName("link")
    private String link;


    @Expose
    @SerializedName("followed")
    private Boolean followed;

    @Expose
    @SerializedName("firstname")
    private String firstname;

    @Expose
    @SerializedName("lastname")
    private String lastname;

    @Expose
    @SerializedName("status")
    private Integer status;

    @Expose
    @SerializedName("birthday")
    private String birthday;

    @Expose
    @SerializedName("inscriptionDate")
    private String inscriptionDate;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("language")
    private String language;

    @Expose
    @SerializedName("picture")
    private String picture;

    @Expose
    @SerializedName("pictureMedium")
    private String pictureMedium;

    @Expose
    @SerializedName("pictureBig")
    private String pictureBig;

    /**
     * Defaults to 0 when the JSON has no followersCount key.
     */
    @Expose
    @SerializedName("followersCount")
    private Integer followersCount = 0;

    /**
     * Initializers run in declaration order, so this takes the value followersCount holds at
     * construction time, which is 0.
     */
    @Expose
    @SerializedName("followeesCount")
    private Integer followeesCount = followersCount;

    @Expose
    @SerializedName("pictureXl")
    private String pictureXl;

    /**
     * A fixed small picture is used when the JSON gives no pictureSmall.
     */
    @Expose
    @SerializedName("pictureSmall")
    private String pictureSmall = "https://cdn.example/massets/4d3a99d086034eeebf2a2eeb3e0c2e50.png";

    @Expose
    @SerializedName("tracklist")
    private String tracklist;

    public Integer getFollowersCount() {
        return followersCount;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
    /**
     * Admin-role users get a fixed team label in place of their username. The null check comes
     * first, so a missing role falls through to the username, which may itself be null.
     */
    public String getDisplayName() {
        if (role!=null&&role.equals("admin"))
            return "Melodia Team";
        return username;
    }

    public void setId(String id) {
        this.id = id;
    }

}
