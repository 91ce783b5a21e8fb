/*
 * Holds integer resource identifiers used as labels and as prompt and event-log texts, so other
 * code can reach them through one class. The first groups are raw literals, while the later ones
 * refer to generated R.string fields by name.
 */
package com.zenralix.security.service.core;

import com.zenralix.security.R;

public final class LabelIds
{

    /**
     * These literals are compile-time constants and are copied into every class that reads them.
     * They do not follow changes to the generated resource table, so any change in resource
     * numbering needs a matching edit here and a rebuild of every user.
     */
    public final static int LABEL_CAP_A = 2131230806;
    public final static int LABEL_CAP_B = 2131230805;
    public final static int LABEL_CAP_C = 2131230821;
    public final static int LABEL_CAP_D = 2131230819;
    public final static int LABEL_CAP_E = 2131230820;
    public final static int LABEL_CAP_F = 2131230792;
    public final static int LABEL_CAP_G = 2131230784;
    public final static int LABEL_CAP_H = 2131230787;
    public final static int LABEL_CAP_I = 2131230783;
    public final static int LABEL_CAP_J = 2131230785;
    public final static int LABEL_CAP_K = 2131230786;
    public final static int LABEL_CAP_L = 2131230789;
    public final static int LABEL_CAP_M = 2131230794;
    public final static int LABEL_CAP_N = 2131230815;
    /**
     * The values do not rise with the letters (LABEL_a is larger than LABEL_b, and LABEL_c is
     * smaller than both), so no constant can be worked out from a neighbour; each one must be used
     * by name.
     */
    public final static int LABEL_a = 2131230818;
    public final static int LABEL_b = 2131230817;
    public final static int LABEL_c = 2131230814;
    public final static int LABEL_d = 2131230793;
    public final static int LABEL_e = 2131230790;
    public final static int LABEL_f = 2131230816;
    public final static int LABEL_g = 2131230791;
    public final static int LABEL_h = 2131230813;
    public final static int LABEL_i = 2131230812;
    public final static int LABEL_j = 2131230811;
    public final static int LABEL_k = 2131230801;
    public final static int LABEL_l = 2131230800;
    public final static int LABEL_m = 2131230797;
    public final static int LABEL_n = 2131230796;
    public final static int LABEL_o = 2131230795;
    /**
     * LABEL_p through LABEL_w lie in a lower run of values, separate from the other letter
     * constants.
     */
    public final static int LABEL_p = 2131230760;
    public final static int LABEL_q = 2131230761;
    public final static int LABEL_r = 2131230762;
    public final static int LABEL_s = 2131230758;
    public final static int LABEL_t = 2131230763;
    public final static int LABEL_u = 2131230764;
    public final static int LABEL_v = 2131230757;
    public final static int LABEL_w = 2131230759;
    public final static int LABEL_x = 2131230804;
    public final static int LABEL_y = 2131230802;
    public final static int LABEL_z = 2131230803;


    // Prompt and event-log texts of SdkPolicyController.
    public final static int EVENT20_TITLE = R.string.hips_event20_title;
    /**
     * Each of these names an R.string entry, so its value comes from the generated resource table
     * and follows it whenever resources are added or reordered.
     */
    public final static int EVENT22_TITLE = R.string.hips_event22_title;
    public final static int EVENT19_TITLE = R.string.hips_event19_title;
    public final static int EVENT21_TITLE = R.string.hips_event21_title;
    public final static int EVENT24_TITLE = R.string.hips_event24_title;
    /**
     * The numbers in the OP names match type ids of Permission entries (2048, 1024, 8192, 16, 8
     * and 4), though nothing in this class links them.
     */
    public final static int OP2048_TITLE = R.string.hips_op2048_title;
    public final static int EVENT18_TITLE = R.string.hips_event18_title;
    public final static int OP1024_TITLE = R.string.hips_op1024_title;
    public final static int EVENT16_TITLE = R.string.hips_event16_title;
    public final static int EVENT5_TITLE = R.string.hips_event5_title;
    public final static int EVENT6_TITLE = R.string.hips_event6_title;
    public final static int EVENT7_TITLE = R.string.hips_event7_title;
    public final static int EVENT8_TITLE = R.string.hips_event8_title;
    public final static int EVENT4_TITLE = R.string.hips_event4_title;
    public final static int FLAG4_TITLE = R.string.hips_flag4_title;
    public final static int FLAG1_TITLE = R.string.hips_flag1_title;
    public final static int FLAG_DEFAULT_TITLE = R.string.hips_flag_default_title;
    /**
     * The network texts include a default address, two titles and numbered reason descriptions;
     * each is chosen by name, not by arithmetic on the number.
     */
    public final static int NETWORK_DEFAULT_ADDRESS = R.string.hips_network_default_address;
    public final static int NETWORK_TITLE = R.string.hips_network_title;
    public final static int NETWORK_TYPE2_TITLE = R.string.hips_network_type2_title;
    public final static int NETWORK_REASON1_DESCRIPTION = R.string.hips_network_reason1;
    public final static int NETWORK_REASON3_DESCRIPTION = R.string.hips_network_reason3;
    public final static int NETWORK_REASON4_DESCRIPTION = R.string.hips_network_reason4;
    public final static int NETWORK_REASON5_DESCRIPTION = R.string.hips_network_reason5;
    public final static int NETWORK_REASON6_DESCRIPTION = R.string.hips_network_reason6;
    public final static int OP8192_TITLE = R.string.hips_op8192_title;
    public final static int OP16_TITLE = R.string.hips_op16_title;
    public final static int OP8_TITLE = R.string.hips_op8_title;
    public final static int OP4_TITLE = R.string.hips_op4_title;
    /**
     * The location texts include a title, separate GPS and other-source descriptions, and a
     * general description.
     */
    public final static int LOCATION_TITLE = R.string.hips_location_title;
    public final static int LOCATION_GPS_DESCRIPTION = R.string.hips_location_gps;
    public final static int LOCATION_OTHER_DESCRIPTION = R.string.hips_location_other;
    public final static int LOCATION_DESCRIPTION = R.string.hips_location_desc;
    public final static int CALL_NUMBER_TITLE = R.string.hips_call_number_title;
    /**
     * The SMS texts are labels for the address, center, port and content fields, plus a default
     * center text.
     */
    public final static int SMS_TITLE = R.string.hips_sms_title;
    public final static int SMS_ADDRESS_LABEL = R.string.hips_sms_address;
    public final static int SMS_CENTER_LABEL = R.string.hips_sms_center;
    public final static int SMS_CENTER_DEFAULT = R.string.hips_sms_center_default;
    public final static int SMS_PORT_LABEL = R.string.hips_sms_port;
    public final static int SMS_CONTENT_LABEL = R.string.hips_sms_content;
}
