/*
 * Shows logged location activities as cards and lets the user delete them or change their type.
 * getView fills each row from an ActivityDTO with coordinates, address, a reformatted timestamp
 * and a type badge. It then decides from sync state, type and user group whether the edit and
 * delete buttons appear. Their click handlers open confirmation dialogs through DialogAlert and,
 * on Yes, update both the backing list and the OfflineData store and call notifyDataSetChanged so
 * the list redraws. The edit flow passes the chosen target type through the shared fields
 * listItems, oldActivityType and newActivityType, which the dialog callbacks read when the user
 * answers.
 */
package com.tellanex;

import android.app.Activity;
import android.app.Service;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellanex.database.OfflineData;
import com.tellanex.util.DialogAlert;
import com.tellanex.util.ICallback1;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class CustomActivityListAdapter1 extends BaseAdapter {
    /**
     * Choices offered when changing a type. Each of the three per-type lists leaves out the type
     * being changed, while the distance-travel list offers all three.
     */
    private String[] listschool_visit = {
            "Review Meeting",
            "Training",
    };
    private String[] listreview_meeting = {
            "School Visit",
            "Training",
    };
    private String[] listtraining = {
            "School Visit",
            "Review Meeting",
    };

    private String[] listdistance_travel = {
            "School Visit",
            "Review Meeting",
            "Training",
    };

    /**
     * The array the edit dialog shows. The edit click replaces it with one of the lists above
     * before the dialog is built, and the choice callback indexes it when an item is picked.
     */
    private String[] listItems = {
            "School Visit",
            "Review Meeting",
            "Training",
    };

    List<ActivityDTO> activityList;
    LayoutInflater layoutInflaterActivity;
    Activity activityA;
    Animation scaleUp;
    /**
     * Set by the edit flow: the old type when the dialog opens and the new one when an item is
     * picked. The confirmation text and changeActivityType read them later.
     */
    private String newActivityType = "", oldActivityType = "";
    TextView activityText, schoolSubjectMeetingWith, dateTxt, type, attendees, cluster, mode;
    RelativeLayout activityType;
    CardView activityLayout;
    private ImageView delete, edit;
    /**
     * Compared case-insensitively against three head-office spellings to decide whether the edit
     * button is hidden.
     */
    private String userGroup = "";
    private TextView tvError;

    public CustomActivityListAdapter1(Activity activityA,
                                      List<ActivityDTO> receiverTypeList, String userGroup) {
        activityList = receiverTypeList;
        this.activityA = activityA;
        this.userGroup = userGroup;
        scaleUp = AnimationUtils.loadAnimation(activityA, R.anim.scale_up_fast);
    }

    @Override
    public int getCount() {
        return activityList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (layoutInflaterActivity == null) {
            layoutInflaterActivity = (LayoutInflater) activityA
                    .getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null) {
            convertView = layoutInflaterActivity.inflate(
                    R.layout.custom_list_activity1, null);
        }
        activityText = (TextView) convertView.findViewById(R.id.type);
        activityType = (RelativeLayout) convertView
                .findViewById(R.id.rlActivityType);
        activityLayout = (CardView) convertView
                .findViewById(R.id.rlActivityLayout);
        cluster = (TextView) convertView.findViewById(R.id.cluster);
        type = (TextView) convertView.findViewById(R.id.type);
        schoolSubjectMeetingWith = (TextView) convertView.findViewById(R.id.schoolName);
        dateTxt = (TextView) convertView.findViewById(R.id.date);
        attendees = (TextView) convertView.findViewById(R.id.attendees);
        mode = (TextView) convertView.findViewById(R.id.mode);
        delete = (ImageView) convertView.findViewById(R.id.delete);
        edit = (ImageView) convertView.findViewById(R.id.edit);
        tvError = (TextView) convertView.findViewById(R.id.tvError);
        // The buttons and the error line start hidden on every call because a reused row may still
        // show them; the branches below turn them on only where they apply.
        edit.setVisibility(View.GONE);
        delete.setVisibility(View.GONE);
        tvError.setVisibility(View.GONE);
        if (activityList != null && activityList.size() > 0) {
            final ActivityDTO activityDTO = activityList.get(position);
            schoolSubjectMeetingWith.setText("LatLong: " + activityDTO.getLattitude() + "," + activityDTO.getLongitude());
            mode.setText("Accuracy: " + activityDTO.getAccuracy());
            // The address line falls back to the coordinates when the address is null or empty.
            if (!TextUtils.isEmpty(activityDTO.getAddress())) {
                cluster.setText("Address: " + activityDTO.getAddress());
            } else {
                cluster.setText("LatLong: " + activityDTO.getLattitude() + "," + activityDTO.getLongitude());
            }
            // Cleared first so that a row whose timestamp is missing or fails to parse shows no
            // date left over from a reused row.
            dateTxt.setText("");
            String data = activityDTO.getDate();
            if (data != null) {
                // The stored value has two parts joined by "_". The first part is read as yyyyMMdd
                // and shown as dd-MM-yyyy, and the second is read as HHmmss and shown in 12-hour
                // hh:mm form with an AM/PM marker. A ParseException is only logged.
                String[] timeStamp = data.split("_");
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");

                SimpleDateFormat dateFormat = new SimpleDateFormat("HHmmss");
                SimpleDateFormat timeStampFormat = new SimpleDateFormat("hh:mm a");

                try {
                    String date = sdf2.format(sdf1.parse(timeStamp[0]));
                    String time = timeStampFormat.format(dateFormat.parse(timeStamp[1]));
                    String dateTime = date + " " + time;
                    dateTxt.setText(dateTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }


            // The resource string is the receiver of equals, so a null activity type matches
            // nothing. A type with no match keeps whatever badge text the reused row had.
            if (activityA.getString(R.string.reviewMeeting).equals(activityDTO.getActivityType())) {
                activityText.setText("RM");
            } else if (activityA.getString(R.string.schoolVisit).equals(activityDTO.getActivityType())) {
                activityText.setText("SV");
            } else if (activityA.getString(R.string.training).equals(activityDTO.getActivityType())) {
                activityText.setText("T");
            } else if (activityA.getString(R.string.distance_travel).equals(activityDTO.getActivityType())) {
                activityText.setText("LD");
            } else if ("attendance-out".equals(activityDTO.getActivityType())) {
                activityText.setText("AO");
            }

            // There are three sync states. isSynced 1 is green with no buttons. isSynced 0 with
            // status 2 is orange and offers only delete, and only when a sync error text is
            // present, which is then shown. Any other combination is grey with both buttons.
            if (activityDTO.getIsSynced() == 1) {
                activityText.setTextColor(Color.parseColor("#47C639"));
                activityType.setBackgroundResource(R.drawable.sync_textview_design);
                activityLayout.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                delete.setVisibility(View.GONE);
                edit.setVisibility(View.GONE);
                tvError.setVisibility(View.GONE);
            } else if (activityDTO.getIsSynced() == 0 && activityDTO.getStatus() == 2) {
                activityText.setTextColor(Color.parseColor("#FFA33B"));
                activityType.setBackgroundResource(R.drawable.unsync_textview_design);
                activityLayout.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                delete.setVisibility(View.VISIBLE);
                if (activityDTO.getStatus() == 2) {
                    delete.setVisibility(View.GONE);
                    edit.setVisibility(View.GONE);
                }
                if (activityDTO.getSync_error() != null && !TextUtils.isEmpty(activityDTO.getSync_error())) {
                    delete.setVisibility(View.VISIBLE);
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(activityDTO.getSync_error());
                }
            } else {
                activityText.setTextColor(Color.parseColor("#A9A9A9"));
                activityType.setBackgroundResource(R.drawable.unsync_grey_design);
                activityLayout.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                delete.setVisibility(View.VISIBLE);
                edit.setVisibility(View.VISIBLE);
                tvError.setVisibility(View.GONE);
            }

            // These overrides run after the sync branch, so they win over it: distance-travel rows
            // and head-office users get no edit button, and attendance-out rows get neither
            // button.
            if (activityA.getString(R.string.distance_travel).equals(activityDTO.getActivityType())) {
                edit.setVisibility(View.GONE);
            }

            if (userGroup.equalsIgnoreCase("HO") || userGroup.equalsIgnoreCase("Head_office") || userGroup.equalsIgnoreCase("Head office")) {
                edit.setVisibility(View.GONE);
            }

            if ("attendance-out".equals(activityDTO.getActivityType())) {
                edit.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }

            // position and activityDTO are captured for this row when the listener is set. getView
            // sets a new listener each time the row is bound, so a reused view acts on its current
            // item.
            edit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            activityA);
                    // Picks the dialog title and choice list from the current type; the LD type is
                    // labeled "LD Travel" in the confirmation text. A type matching none of the
                    // four gives a dialog with no title that reuses whatever listItems last held.
                    if (activityA.getString(R.string.reviewMeeting).equals(activityDTO.getActivityType())) {
                        builder.setTitle("Change Review Meeting To : ");
                        oldActivityType = "Review Meeting";
                        listItems = listreview_meeting;
                    } else if (activityA.getString(R.string.schoolVisit).equals(activityDTO.getActivityType())) {
                        builder.setTitle("Change School Visit To : ");
                        oldActivityType = "School Visit";
                        listItems = listschool_visit;
                    } else if (activityA.getString(R.string.training).equals(activityDTO.getActivityType())) {
                        builder.setTitle("Change Training To : ");
                        oldActivityType = "Training";
                        listItems = listtraining;
                    } else if (activityA.getString(R.string.distance_travel).equals(activityDTO.getActivityType())) {
                        builder.setTitle("Change LD Travel To : ");
                        oldActivityType = "LD Travel";
                        listItems = listdistance_travel;
                    }

                    // -1 means no item is preselected. Picking an item opens the confirmation and
                    // dismisses the choice dialog at once, without waiting for the answer.
                    builder.setSingleChoiceItems(listItems, -1,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int item) {
                                    newActivityType = listItems[item];
                                    DialogAlert.getInstance().showAlertWithTwoButton(activityA,

                                            "Are you sure want to change " + oldActivityType + " to " + newActivityType, "Confirm Change",
                                            "Yes", "No", new ICallback1() {
                                                @Override
                                                public void callback() {

                                                    // On Yes, changeActivityType is called with the
                                                    // row's current type, id and newActivityType, and it
                                                    // returns the ActivityDTO that replaces the row. The
                                                    // old entry is removed and the old record is deleted
                                                    // by its old type and id. The returned DTO is then
                                                    // put back at the same position, so the row keeps
                                                    // its place in the list.
                                                    ActivityDTO activityDTO1 = OfflineData.getInstance(activityA).changeActivityType(activityA, activityDTO.getActivityType(), activityDTO.getId(), newActivityType);
                                                    activityList.remove(position);
                                                    notifyDataSetChanged();
                                                    OfflineData.getInstance(activityA).delete1(activityA, activityDTO.getActivityType(), activityDTO.getId());
                                                    activityList.add(position, activityDTO1);
                                                    notifyDataSetChanged();

                                                }

                                                @Override
                                                public void NOcallback() {
                                                }
                                            });
                                    dialog.dismiss();
                                }
                            });

                    builder.create().show();

                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = "Are you sure want to delete?";
                    DialogAlert.getInstance().showAlertWithTwoButton(activityA, message, "Delete"
                            , "Yes", "No", new ICallback1() {

                                @Override
                                public void callback() {
                                    // The row is removed from the list before the store is
                                    // updated. delete1 is passed the matching resource string, so
                                    // only the four types listed reach it; for any other type only
                                    // the in-memory row is removed.
                                    activityList.remove(position);
                                    notifyDataSetChanged();
                                    if (activityA.getString(R.string.reviewMeeting).equals(activityDTO.getActivityType())) {
                                        OfflineData.getInstance(activityA).delete1(activityA, activityA.getString(R.string.reviewMeeting), activityDTO.getId());
                                    } else if (activityA.getString(R.string.schoolVisit).equals(activityDTO.getActivityType())) {
                                        OfflineData.getInstance(activityA).delete1(activityA, activityA.getString(R.string.schoolVisit), activityDTO.getId());
                                    } else if (activityA.getString(R.string.training).equals(activityDTO.getActivityType())) {
                                        OfflineData.getInstance(activityA).delete1(activityA, activityA.getString(R.string.training), activityDTO.getId());
                                    } else if (activityA.getString(R.string.distance_travel).equals(activityDTO.getActivityType())) {
                                        OfflineData.getInstance(activityA).delete1(activityA, activityA.getString(R.string.distance_travel), activityDTO.getId());
                                    }
                                }

                                @Override
                                public void NOcallback() {
                                }
                            });

                }
            });

        }

        return convertView;
    }
}
