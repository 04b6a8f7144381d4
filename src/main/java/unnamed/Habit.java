/*
 * Models one habit as returned by the server, plus helpers that derive display data and apply
 * local follow changes. The icon and label getters switch on the rewardtype, status and signtype
 * codes. getSignToday reads signdata, a list of epoch seconds separated by "&", and checks it
 * against today or the current 7-day period. addFollow and removeFollow edit the parallel followid
 * and followimg arrays, and follownum, for the current Account.
 */
package unnamed;

import com.cloud.habit.R;
import com.google.gson.annotations.SerializedName;

public final class Habit extends BaseModel
{
    public enum HabitFilter
    {
        hot(1),
        follow(2);

        private int value;

        public final int getValue()
        {
            return value;
        }

        private HabitFilter(int i)
        {
            value = i;
        }
    }

    public enum HabitSort
    {
        notset(0),
        newest(1),
        hot(2),
        best(3);

        private int value;

        /**
         * Unknown values fall back to notset (0).
         */
        public static HabitSort fromValue(int i)
        {
            HabitSort habitsort;
            switch(i)
            {
            case 1:
                habitsort = newest;
                break;

            case 2:
                habitsort = hot;
                break;

            case 3:
                habitsort = best;
                break;

            default:
                habitsort = notset;
                break;
            }
            return habitsort;
        }

        public final int getValue()
        {
            return value;
        }

        private HabitSort(int i)
        {
            value = i;
        }
    }


    private static final long serialVersionUID = -5514323474508127699L;
    public int amount;
    /**
     * followid and followimg are treated as parallel arrays: the same position is added to or
     * removed from both.
     */
    public String followid[];
    public String followimg[];
    @SerializedName("follow")
    public int follownum;
    public int followstatus;
    public int friendstatus;
    public String icon;
    public String id;
    public String monitoricon;
    public String monitorid;
    public String monitorname;
    public int monitornotify;
    public String name;
    public int period;
    public int plandays;
    public int privileges;
    public int profit;
    public int profited;
    public int profittoday;
    public String recentimg;
    public long recenttime;
    public String recentword;
    public int rewardtype;
    public int sex;
    /**
     * Sign timestamps in epoch seconds, joined by "&" and parsed by getSignToday.
     */
    public String signdata;
    public int signday;
    public int signtype;
    public int status;
    public long time;
    public int type;
    public String typeicon;
    public String typename;
    public String userid;
    public String username;

    public Habit()
    {
    }

    /**
     * Appends the current account id and header to the end of each array that is non-null. A null
     * array stays null, yet follownum is still incremented. Example: followid {"a"} becomes {"a",
     * myId}, and follownum 3 becomes 4.
     */
    public final void addFollow()
    {
        if(followid != null)
        {
            String ids[] = new String[1 + followid.length];
            for(int i = 0; i < followid.length; i++)
                ids[i] = followid[i];

            ids[-1 + ids.length] = Account.get().id;
            followid = ids;
        }
        if(followimg != null)
        {
            String imgs[] = new String[1 + followimg.length];
            for(int j = 0; j < followimg.length; j++)
                imgs[j] = followimg[j];

            imgs[-1 + imgs.length] = Account.get().header;
            followimg = imgs;
        }
        follownum = 1 + follownum;
    }

    /**
     * Returns 0, which is not a drawable id, for any rewardtype other than 0, 1 or 2.
     */
    public final int getRewardTypeIcon()
    {
        int i;
        if(rewardtype == 0)
            i = R.drawable.icon_normal;
        else
        if(rewardtype == 1)
            i = R.drawable.icon_jiangli;
        else
        if(rewardtype == 2)
            i = R.drawable.icon_chengfa;
        else
            i = 0;
        return i;
    }

    /**
     * Daily (1) and weekday (3) modes need a sign stamp within today; weekly (2) mode needs one
     * anywhere in the current 7-day block. Empty or null signdata, or any other signtype, gives
     * false. A non-numeric entry throws NumberFormatException.
     */
    public final boolean getSignToday()
    {
        boolean flag = false;
        String dates[] = null;
        if(!StringUtils.isEmpty(signdata))
            dates = signdata.split("&");
        if(dates != null && dates.length > 0)
        {
            if(signtype == 1 || signtype == 3)
            {
                // Times are reduced to day starts, so stamps compare by calendar day as DateUtils
                // defines it.
                long today = DateUtils.toDayStart(System.currentTimeMillis() / 1000L);
                for(int i = 0; i < dates.length; i++)
                    if(DateUtils.toDayStart(Long.parseLong(dates[i])) == today)
                        return true;

                return flag;
            }
            if(signtype == 2)
            {
                long start = DateUtils.toDayStart(time);
                long today = DateUtils.toDayStart(System.currentTimeMillis() / 1000L);
                // first day of the current 7-day period, counted from the habit's start day
                long weekStart = today - (today - start) / 86400L % 7L * 86400L;
                // Example: if the habit started on day D and today is D+10, then 10 mod 7 = 3 and
                // weekStart is D+7, so stamps on D+7 through D+13 count. A stamp on D+6 gives day
                // -1 and is ignored.
                for(int k = 0; k < dates.length; k++)
                {
                    int day = (int)((DateUtils.toDayStart(Long.parseLong(dates[k])) - weekStart) / 86400L);
                    if(day >= 0 && day < 7)
                        return true;
                }

                return flag;
            }
        }
        return flag;
    }

    /**
     * Builds a label of the form reward mode, then "- (", then sign mode, then ")". For signtype 3
     * the plandays count is inserted; an unknown signtype leaves the parentheses empty.
     */
    public final String getSignType()
    {
        StringBuilder stringbuilder = new StringBuilder();
        if(rewardtype == 0)
            stringbuilder.append("\u666E\u901A\u6A21\u5F0F");
        else
        if(rewardtype == 1)
            stringbuilder.append("\u5956\u52B1\u6A21\u5F0F");
        else
        if(rewardtype == 2)
            stringbuilder.append("\u60E9\u7F5A\u6A21\u5F0F");
        else
            stringbuilder.append("\u672A\u77E5\u6A21\u5F0F");
        stringbuilder.append("- (");
        if(signtype == 1)
            stringbuilder.append("\u6BCF\u5929\u7B7E\u5230");
        else
        if(signtype == 2)
            stringbuilder.append("\u6BCF\u5468\u7B7E\u5230");
        else
        if(signtype == 3)
            stringbuilder.append((new StringBuilder("\u6BCF\u5468\u7B7E")).append(plandays).append("\u5929").toString());
        stringbuilder.append(")");
        return stringbuilder.toString();
    }

    /**
     * Returns 0, meaning no icon, for any status outside 1 to 3.
     */
    public final int getStatusIcon()
    {
        int i;
        if(status == 1)
            i = R.drawable.icon_finish;
        else
        if(status == 2)
            i = R.drawable.icon_fail;
        else
        if(status == 3)
            i = R.drawable.icon_deling;
        else
            i = 0;
        return i;
    }

    /**
     * Removes the current account from the follow arrays. When followid exists, the position is
     * found there by id; followimg is searched by header only when followid is null. That one
     * position is then removed from both arrays, so the two must stay aligned.
     */
    public final void removeFollow()
    {
        // index of the current user, looked up by id or, without ids, by header image
        int j = -1;
        if(followid != null)
        {
            for(int j1 = 0; j1 < followid.length; j1++)
            {
                if(Account.get().id.equals(followid[j1]))
                {
                    j = j1;
                    break;
                }
            }
        } else
        if(followimg != null)
        {
            for(int i = 0; i < followimg.length; i++)
            {
                if(followimg[i].equals(Account.get().header))
                {
                    j = i;
                    break;
                }
            }
        }
        // When the user is not found, nothing is removed from the arrays, yet follownum below
        // still drops by one and is clamped at zero.
        if(j >= 0)
        {
            if(followid != null)
            {
                // Example: followid {"a", me, "b"} with j = 1 becomes {"a", "b"}.
                String ids[] = new String[-1 + followid.length];
                int l = 0;
                for(int k1 = 0; k1 < followid.length; k1++)
                {
                    if(k1 == j)
                        continue;
                    ids[l] = followid[k1];
                    l++;
                }

                followid = ids;
            }
            if(followimg != null)
            {
                String imgs[] = new String[-1 + followimg.length];
                int k = 0;
                for(int i1 = 0; i1 < followimg.length; i1++)
                {
                    if(i1 == j)
                        continue;
                    imgs[k] = followimg[i1];
                    k++;
                }

                followimg = imgs;
            }
        }
        follownum = -1 + follownum;
        if(follownum < 0)
            follownum = 0;
    }
}
