/*
 * Holds one quiz question with four answers and the index of the right one. The constructor stores
 * the right answer at index 0 and then shuffle mixes the answers, moving _r along with the right
 * answer. joker5050 uses _r to pick two different wrong indices.
 */
package de.priratix.android.wwr;

import java.io.Serializable;
import java.util.Random;

/**
 * This class represents a simple question with its shuffled answers.
 */
public class CopyOfFrage implements Serializable
{

	Long _id;

	String _frage;

	String[] _ant = new String[4];

	/**
	 * Index in _ant of the right answer, kept in step by shuffle.
	 */
	byte _r;

	int category;

	public CopyOfFrage( final Long id ,
						final String frage ,
						final String richtig ,
						final String falsch1 ,
						final String falsch2 ,
						final String falsch3
			)
	{

		_id = id;
		_frage = frage;
		_ant[ 0 ] = richtig;
		_ant[ 1 ] = falsch1;
		_ant[ 2 ] = falsch2;
		_ant[ 3 ] = falsch3;
		_r = 0;

		shuffle();
	}

	public CopyOfFrage()
	{
		this( null , null , null , null , null , null );
	}

	/**
	 * This method returns two indices (number: 0-3) of wrong answers. this is
	 * used for the 50:50 joker.
	 */
	public int[] joker5050()
	{
		byte one;
		byte found = 0;
		final Random shuff = new Random();
		final int[] out = new int[ 2 ];
		while ( found < 2 )
		{
			one = ( byte ) shuff.nextInt( 4 );
			if( ( one != _r ) )
			{
				out[ found ] = one;
				// Loops until two different non-right indices are found; a repeat of out[0] is
				// written into out[1] but not counted, so the next draw overwrites it.
				if( found == 0 | ( ( out[ 0 ] != one ) ) )
				{
					found++;
				}
			}
		}

		return out;
	}

	public void shuffle()
	{
		final Random shuff = new Random();
		byte one;
		byte two;
		String save;
		for ( byte i = 0 ; i < 30 ; i++ )
		{
			one = ( byte ) shuff.nextInt( 4 );
			two = ( byte ) shuff.nextInt( 4 );
			save = _ant[ one ];
			_ant[ one ] = _ant[ two ];
			_ant[ two ] = save;
			// Example: _r is 0 and the swap is one=0, two=2, so the right answer moves to 2 and _r
			// becomes 2. If two is _r, _r follows to one.
			if( one == _r )
			{
				_r = two;
			}
			else if( two == _r )
			{
				_r = one;
			}
		}

	}

	public String[] getAnt()
	{
		return _ant;
	}

	public String getAnt( final byte i )
	{
		return _ant[ i ];
	}

	public CharSequence getFrage()
	{
		return _frage;
	}

	public byte getRight()
	{
		return _r;
	}

	public int getCategory()
	{
		return this.category;
	}

	public void setCategory( int cat )
	{
		this.category = cat;
	}
}
