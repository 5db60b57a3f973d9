package sound;

import java.util.EnumMap;

import com.badlogic.gdx.utils.Array;

import app.config.GameState;
import app.deck.Assets;
import app.game.projectile.ProjectileType;
import app.ui.TextureImage;
import creeps.Projectile;

/**
 * Keeps the projectile views of the board for reuse, one pool per projectile type; a new view shows
 * the type's sprite from the projectile sheet.
 */
public class SoundService {
    private final EnumMap<ProjectileType, Array<Projectile>> pools = new EnumMap<>(ProjectileType.class);

    public Projectile create(app.game.projectile.Projectile projectile) {
        Array<Projectile> pool = pools.get(projectile.type);
        Projectile view;
        if (pool != null && pool.size > 0) {
            view = pool.pop();
        } else {
            view = new Projectile();
            TextureImage sprite = new TextureImage(GameState.assets.load(Assets.projectileSheet).find(projectile.type.name()));
            sprite.setPivot(0.5f, 0.5f);
            view.add(sprite);
        }
        view.setTarget(projectile);
        return view;
    }

    public void free(Projectile view) {
        pools.computeIfAbsent(view.getTargetType(), type -> new Array<>()).add(view);
    }
}
