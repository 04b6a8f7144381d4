/*
 * Account and profile model parsed with Gson, where SerializedName maps the JSON name, icon, sex
 * and followhabitcount onto nick, header, gender and followcount. clear resets the session and
 * profile counters, copyTo copies every field to another instance, and updateTo refreshes a
 * profile while keeping the target's id and token. Relation maps follow states to ints.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserInfo extends BaseModel {
    private static final long serialVersionUID = 4606635485105727300L;
    public String id;
    public String token;
    @SerializedName("name")
    public String nick;
    @SerializedName("icon")
    public String header;
    @SerializedName("sex")
    public int gender;
    public int habitcount;
    public int amount;
    public int follow;
    public int followed;
    public int monitorcount;
    @SerializedName("followhabitcount")
    public int followcount;
    public int status;
    public int score;
    // coin rates and the score rules of the later wallet screens
    public int moneyrate;
    public int coinrate;
    public int scorerate;
    public ArrayList<ScoreRule> scorerules;

    /**
     * Strings become empty and gender becomes -1; score, the three rates and scorerules keep their
     * values.
     */
    public void clear() {
        this.id = "";
        this.token = "";
        this.nick = "";
        this.header = "";
        this.gender = -1;
        this.habitcount = 0;
        this.amount = 0;
        this.follow = 0;
        this.followed = 0;
        this.monitorcount = 0;
        this.followcount = 0;
        this.status = 0;
    }

    /**
     * A null dst is ignored. scorerules is assigned by reference, so both objects then share one
     * list.
     */
    public void copyTo(final UserInfo dst) {
        if (dst != null) {
            dst.id = this.id;
            dst.token = this.token;
            dst.nick = this.nick;
            dst.header = this.header;
            dst.gender = this.gender;
            dst.habitcount = this.habitcount;
            dst.amount = this.amount;
            dst.follow = this.follow;
            dst.followed = this.followed;
            dst.monitorcount = this.monitorcount;
            dst.followcount = this.followcount;
            dst.status = this.status;
            dst.score = this.score;
            dst.moneyrate = this.moneyrate;
            dst.coinrate = this.coinrate;
            dst.scorerate = this.scorerate;
            dst.scorerules = this.scorerules;
        }
    }

    /**
     * Works like copyTo but skips id and token, so dst keeps its own login. A null dst is ignored,
     * and scorerules is shared.
     */
    public void updateTo(UserInfo dst) {
        if (dst != null) {
            dst.nick = this.nick;
            dst.header = this.header;
            dst.gender = this.gender;
            dst.habitcount = this.habitcount;
            dst.amount = this.amount;
            dst.follow = this.follow;
            dst.followed = this.followed;
            dst.monitorcount = this.monitorcount;
            dst.followcount = this.followcount;
            dst.status = this.status;
            dst.score = this.score;
            dst.moneyrate = this.moneyrate;
            dst.coinrate = this.coinrate;
            dst.scorerate = this.scorerate;
            dst.scorerules = this.scorerules;
        }
    }

    /**
     * Follow state between two users, stored as an int from 0 to 3.
     */
    public enum Relation {
        none(0),
        follow(1),
        followed(2),
        friend(3);

        private int value;

        Relation(int value) {
            this.value = value;
        }

        /**
         * Maps an int back to a constant, e.g. 3 gives friend; 0 and any unknown value, such as 7,
         * give none.
         */
        public static Relation fromValue(int value) {
            switch (value) {
                case 1:
                    return follow;
                case 2:
                    return followed;
                case 3:
                    return friend;
                default:
                    return none;
            }
        }

        public final int getValue() {
            return value;
        }
    }

    /**
     * A way to earn score, e.g. signing in.
     */
    public static class ScoreRule extends BaseModel {
        private static final long serialVersionUID = 1L;
        public String name;
        public int score;
    }
}
