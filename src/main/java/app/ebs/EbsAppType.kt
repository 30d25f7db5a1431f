package app.ebs

/**
 * Which rows of the extreme battery saver app table a query means, by position: the apps the user
 * added (pre_ebs_app_type 0), the apps the table starts with, or one app by package and uid.
 */
enum class EbsAppType {
    EBS_APP_TYPE_USER_CHOOSE,
    EBS_APP_TYPE_PRE_SET,
    EBS_APP_TYPE_DELETE
}
