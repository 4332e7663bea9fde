/*
 * Tells Hilt which implementation class to hand out for each backup and Drive interface in the
 * singleton component. Each @Binds only aliases an interface to an injectable class and adds no
 * scope, so whether instances are shared depends on the implementation class. Several interfaces
 * are served by classes with unrelated names, such as BackupSource by CreateBackupFileUseCaseImpl,
 * so look up the implementation here rather than by name.
 */
package app.di

import app.backup.BackupExporter
import app.backup.BackupSource
import app.backup.CreateBackupFileUseCaseImpl
import app.backup.ExtractBackupFileWithProgressUseCaseImpl
import backup.BackupAndMetaDataFileUseCaseImpl
import backup.BackupFolderIdResolver
import backup.BackupFolderIdSource
import backup.BackupFolderResolver
import backup.ClearBackupFolderUseCase
import backup.ClearBackupFolderUseCaseImpl
import backup.DownloadFileUseCase
import backup.DownloadFileUseCaseImpl
import backup.DriveFileUploader
import backup.DriveMetaDataReader
import backup.MetaDataReader
import backup.UploadFileUseCaseImpl
import backup.UploadFileWithProgressUseCase
import backup.UploadFileWithProgressUseCaseImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Internal because the restore use case is internal to the module.
 */
@Module
@InstallIn(SingletonComponent::class)
internal abstract class BackupModule {

    @Binds
    abstract fun bindBackupSource(impl: CreateBackupFileUseCaseImpl): BackupSource

    @Binds
    abstract fun bindBackupExporter(impl: ExtractBackupFileWithProgressUseCaseImpl): BackupExporter

    @Binds
    abstract fun bindBackupFolderIdSource(impl: BackupFolderIdResolver): BackupFolderIdSource

    /**
     * BackupFolderResolver is served by BackupAndMetaDataFileUseCaseImpl. A second binding for the
     * same interface would be a duplicate-binding compile error.
     */
    @Binds
    abstract fun bindBackupFolderResolver(impl: BackupAndMetaDataFileUseCaseImpl): BackupFolderResolver

    @Binds
    abstract fun bindMetaDataReader(impl: DriveMetaDataReader): MetaDataReader

    @Binds
    abstract fun bindUploadFileWithProgress(impl: UploadFileWithProgressUseCaseImpl): UploadFileWithProgressUseCase

    @Binds
    abstract fun bindDriveFileUploader(impl: UploadFileUseCaseImpl): DriveFileUploader

    @Binds
    abstract fun bindClearBackupFolder(impl: ClearBackupFolderUseCaseImpl): ClearBackupFolderUseCase

    @Binds
    abstract fun bindDownloadFile(impl: DownloadFileUseCaseImpl): DownloadFileUseCase
}
