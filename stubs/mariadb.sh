#!/usr/bin/env bash
# Stand-in for the production database: installs MariaDB from Debian's packages where it is
# missing, starts it and creates the database and the account that the default Config.yml names.
set -e
if ! command -v mariadbd >/dev/null 2>&1; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld
	chown mysql:mysql /run/mysqld
	(mariadbd-safe --user=mysql >/dev/null 2>&1 &)
	for i in $(seq 1 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS SKYWARS;
CREATE USER IF NOT EXISTS '***'@'127.0.0.1' IDENTIFIED BY '***';
CREATE USER IF NOT EXISTS '***'@'localhost' IDENTIFIED BY '***';
GRANT ALL ON SKYWARS.* TO '***'@'127.0.0.1';
GRANT ALL ON SKYWARS.* TO '***'@'localhost';
SQL
echo "MariaDB ready: database SKYWARS on 127.0.0.1:3306"
