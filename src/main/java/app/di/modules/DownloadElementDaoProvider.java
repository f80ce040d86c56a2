/*
 * Supplies the DownloadDao taken from the MusicDB database for the injected context.
 */
package app.di.modules;

import android.content.Context;
import app.data.dao.DownloadDao;
import com.evderen.muzikna.repository.db.MusicDB;
import javax.inject.Provider;

/**
 * The DownloadElement DAO of the app's database.
 */
public final class DownloadElementDaoProvider implements Provider<DownloadDao> {
  public final Provider<Context> contextProvider;

  public DownloadElementDaoProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadDao get() {
    // MusicDB.getInstance is called on every get, and the DAO returned is its
    // syncedDownloadItemsDao.
    return MusicDB.getInstance(contextProvider.get()).syncedDownloadItemsDao();
  }
}
