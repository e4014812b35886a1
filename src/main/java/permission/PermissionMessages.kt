package permission

/**
 * The texts of the permission prompts.
 */
object PermissionMessages {
    /** Why the storage is asked for, shown before asking. */
    const val message = "需要读写存储权限，才能导入和保存本机文件"
    /** Shown when the storage permission was refused for good. */
    const val deniedMessage = "存储权限已被拒绝，请在设置中允许后再试"
}
