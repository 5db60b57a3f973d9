/*
 * Holds incoming UnitStats in 64 buckets of fixed width: each store goes to the slot given by its
 * 1-based health, in the bucket given by its mana modulo 64, and replaces only an older entry.
 * nextEvents reads the bucket picked by the current tick modulo 64. It waits in rounds of 50 ms
 * until every slot holds an entry whose mana has reached the tick, and it re-requests stale slots
 * through the receiver. advance and getPosition step the tick through ParkMillerRandom, so the
 * buckets are visited in that sequence rather than in order.
 */
package game.world;

import java.util.Arrays;
import java.util.List;
import stats.SpeedStats;
import stats.UnitStats;

public strictfp class BucketTimedCache implements Cursor {
  private int tick;
  private final int bucketCount;
  private final int capacity;
  private final Object lock;
  private final UnitStats[][] buckets;
  private volatile boolean running;

  public BucketTimedCache(int bucketWidth) {
    this.bucketCount = 64;
    this.lock = new Object();
    this.running = true;
    this.capacity = bucketWidth;
    // Every bucket has one slot per allowed health value, from 1 to bucketWidth.
    this.buckets = new UnitStats[64][bucketWidth];
  }

  private boolean insert(UnitStats item) {
    int slot = item.health;
    // Health is a 1-based slot number: with capacity 8, health 8 goes to index 7, while health 0
    // or 9 is rejected.
    if (slot <= 0 || slot > this.capacity) {
      return false;
    }
    int idx = slot - 1;
    // Entries whose mana differs by a multiple of 64 share a bucket, e.g. mana 6 and mana 70 both
    // go to bucket 6.
    int bucket = item.mana % 64;
    // An entry is replaced only when the existing one is null or has lower mana; an equal mana
    // keeps the entry already stored.
    if (!this.isStale(this.buckets[bucket][idx], item.mana)) {
      return false;
    }
    this.buckets[bucket][idx] = item;
    return true;
  }

  private void sendStale(UpdateReceiver receiver) {
    UnitStats[] current = this.currentBucket();
    for (int i = 0; i < current.length; ++i) {
      if (!this.isStale(current[i], this.tick)) continue;
      SpeedStats resend = new SpeedStats();
      // Each request carries the tick as its speed and uses index i + 1, which matches the 1-based
      // health slot that insert uses.
      resend.speed = this.tick;
      receiver.receiveAt(i + 1, resend);
    }
  }

  private boolean isBucketFresh() {
    for (UnitStats item : this.currentBucket()) {
      if (!this.isStale(item, this.tick)) continue;
      return false;
    }
    return true;
  }

  // Waits until every slot of the current bucket is up to date; after the first wait,
  // stale slots are requested again on each round.
  @Override
  public List<UnitStats> nextEvents(UpdateReceiver receiver) {
    boolean firstPass = true;
    // The loop also ends when setFlag(false) clears running or the thread is interrupted, and then
    // the bucket is returned even if it still holds nulls or stale entries.
    while (this.running && !this.isBucketFresh()) {
      if (!firstPass) {
        this.sendStale(receiver);
      }
      firstPass = false;
      Object object = this.lock;
      synchronized (object) {
        try {
          this.lock.wait(50L);
        }
        catch (InterruptedException interruptedException) {
          Thread.currentThread().interrupt();
          break;
        }
      }
    }
    // Arrays.asList gives a fixed-size view backed by the bucket array, so later stores into this
    // bucket show through the returned list.
    return Arrays.asList(this.currentBucket());
  }

  private UnitStats[] currentBucket() {
    return this.buckets[this.bucketIndex()];
  }

  private int bucketIndex() {
    return this.tick % 64;
  }

  private boolean isStale(UnitStats item, int target) {
    return item == null || item.mana < target;
  }

  @Override
  public int getPosition() {
    // Looks one step ahead from tick + 2 without changing the tick; advance uses tick + 1.
    return ParkMillerRandom.nextRandom((long)this.tick + 2L);
  }

  @Override
  public void advance() {
    this.tick = ParkMillerRandom.nextRandom((long)this.tick + 1L);
  }

  @Override
  public int getIndex() {
    return this.tick;
  }

  @Override
  public void setFlag(boolean flag) {
    this.running = flag;
  }

  @Override
  public void store(UnitStats update) {
    // insert's boolean result is dropped, so rejected updates vanish without notice.
    this.insert(update);
  }
}
